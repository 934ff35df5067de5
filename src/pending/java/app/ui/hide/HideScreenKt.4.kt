/*
 * Builds the composable pieces of an editing screen: a bordered text label, a clickable icon row
 * whose colours depend on a remembered Boolean, an edit sheet that stacks option rows, a header,
 * and string helpers that turn a change record, a count or a content kind into text. showEditSheet
 * is the main consumer: it lays out SelectableOptionRow and HideFilterOptions, then
 * showSelectableRow entries for rename, move and, when supplied, sort and reset. Every composable
 * packs per-parameter bits from $changed into $dirty, takes a short path when those bits match a
 * fixed pattern, and re-slices the bits for each child call. kindName is shared by resolveTitle
 * and can supply both the default location and the sort target.
 */
package app.ui.hide

import ads.SearchBarKt
import announcement.actions.StateSetter
import app.hide.ui.TitledActionHandler
import app.multi.DividerKt
import app.player.ui.ShowHeaderLambda
import app.state2.ActionBlock
import app.ui.compose3.AppComposables
import com.telvivik.player.data.hide.VisibilityFilter
import icons.IconFactory
import java.text.NumberFormat
import modifier.ClickModifiers
import nodes.NodeHashes
import strings.GroupedStrings
import theme.ColorProvider
import theme.TypographyValues
import util.LabelStyle

// Colours, rows, labels and titles of the hide screen.

@JvmField
val unselectedTextColor: Long = h0.O_2.d(4293388781L)

/**
 * Background of a selectable row while its selected flag is false; the selected state uses the
 * accent colour instead.
 */
@JvmField
val ScrimColor: Long = h0.O_2.c(184549375)

/**
 * Border colour of a selectable row while its selected flag is false; paired with ScrimColor, and
 * replaced by the accent colour once selected.
 */
@JvmField
val ShadowColor: Long = h0.O_2.c(620756991)

/**
 * Draws label as 18-unit text in the theme font inside a rounded box with surface fill and a 1f
 * outline border, then registers a LabelRestart with the same arguments.
 */
fun showLabel(label: String, modifier: a0.o_2, `$composer`: O.o_2, `$changed`: Int) {
    `$composer`.W(1784906758)
    // Each parameter owns a 3-bit slot in the flags; label uses bits 0 to 2. If the caller left
    // the slot at 0, the composer is asked and the result becomes 4 or 2.
    val `$dirty0` = if (`$changed` and 6 == 0) {
        (if (`$composer`.f(label)) 4 else 2) or `$changed`
    } else {
        `$changed`
    }
    // modifier uses bits 3 to 5, so its answers are 32 or 16, eight times label's values.
    val `$dirty` = if (`$changed` and 48 == 0) {
        `$dirty0` or (if (`$composer`.f(modifier)) 32 else 16)
    } else {
        `$dirty0`
    }
    // Nothing changed and the composer may skip: reuse the last output.
    if (`$dirty` and 19 == 18 && `$composer`.B()) {
        `$composer`.O()
    } else {
        // Only this branch builds the box; the other branch draws nothing new on this pass.
        val modifier2 = androidx.compose.foundation.layout.a_2.n(modifier, 0.0f, 0.0f, 0.0f, 60f, 7)
        // The same radius feeds both the clip shape and the border shape, so the outline follows
        // the clipped corners.
        val radius = 14f
        val background = androidx.compose.foundation.layout.a_2.k(
            P1.a_2.B(
                androidx.compose.foundation.a_2.b(
                    P1.c_2.C(modifier2, D.e_2.b(radius)),
                    ColorProvider.surface,
                    h0.O_2.a
                ),
                1f,
                ColorProvider.outline,
                D.e_2.b(radius)
            ),
            26f,
            16f
        )
        val boxPolicy = x.n_2.e(a0.b_2.d, false)
        val compositeKeyHash = `$composer`.P_3
        val localMap = `$composer`.m()
        val materialized = a0.a_2.d(`$composer`, background)
        val nodeFactory = z0.j_2.b
        `$composer`.Y()
        if (`$composer`.O_3) {
            `$composer`.l(nodeFactory)
        } else {
            `$composer`.h0()
        }
        O.c_2.a0(`$composer`, z0.j_2.f, boxPolicy)
        O.c_2.a0(`$composer`, z0.j_2.e, localMap)
        val setCompositeKeyHash = z0.j_2.g
        // The hash is written on first insertion, or when the value read back from the composer
        // differs from compositeKeyHash.
        if (`$composer`.O_3 || `$composer`.K() != compositeKeyHash) {
            NodeHashes.setCompositeKeyHash(compositeKeyHash, `$composer`, compositeKeyHash, setCompositeKeyHash)
        }
        O.c_2.a0(`$composer`, z0.j_2.d, materialized)
        val text = TypographyValues.fontFamily
        val fontWeight = N0.y_2.k
        W1.l_2.b(
            label,
            null,
            ColorProvider.onSurface,
            O3.c_2.W(18),
            null,
            fontWeight,
            text,
            0L,
            null,
            null,
            0L,
            0,
            false,
            0,
            0,
            null,
            null,
            `$composer`,
            14 and `$dirty` or 1772928,
            0,
            130962
        )
        // Matches the opening call at the top, so the group opened for this function is closed
        // before the restart scope is read.
        `$composer`.p(true)
    }
    val scope = `$composer`.t()
    if (scope != null) {
        // The restart keeps the original $changed, not $dirty, so a rerun recomputes the slots
        // from the caller's flags.
        scope.d = LabelRestart(label, modifier, `$changed`, 0)
    }
}

/**
 * Draws a 60-unit-high clickable row with an icon and 16-unit text. Its fill, border, icon tint
 * and text colour all switch on one remembered Boolean, selected.
 */
fun showSelectableRow(
    icon: n0.e_2,
    text: String,
    onClick: () -> Unit,
    `$composer`: O.o_2,
    `$changed`: Int
) {
    `$composer`.W(-1878284546)
    var `$dirty` = if (`$changed` and 6 == 0) {
        (if (`$composer`.f(icon)) 4 else 2) or `$changed`
    } else {
        `$changed`
    }
    if (`$changed` and 48 == 0) {
        `$dirty` = `$dirty` or (if (`$composer`.f(text)) 32 else 16)
    }
    if (`$changed` and 384 == 0) {
        `$dirty` = `$dirty` or (if (`$composer`.h(onClick)) 256 else 128)
    }
    // 147 masks bits 0, 1, 4 and 7. The short path needs bit 0 clear and the "2" bit set in all
    // three slots (2 + 16 + 128 = 146).
    if (`$dirty` and 147 == 146 && `$composer`.B()) {
        `$composer`.O()
    } else {
        `$composer`.U(40807728)
        var focusedState = `$composer`.K()
        val empty = O.k_2.a
        // The holder is created only when the stored value is the same object as empty, so later
        // passes reuse the same Boolean rather than resetting it to false.
        if (focusedState === empty) {
            focusedState = O.c_2.Q(false, O.S_2.i)
            `$composer`.e0(focusedState)
        }
        @Suppress("UNCHECKED_CAST")
        val selected = focusedState as O.Y_2<Boolean>
        `$composer`.p(false)
        val cornerRadius = D.e_2.b(16f)
        val modifierCompanion = a0.l_2.a
        val clipped = P1.c_2.C(androidx.compose.foundation.layout.c_2.f(modifierCompanion, 60f), cornerRadius)
        `$composer`.U(40812744)
        var focusHandler = `$composer`.K()
        // The handler is built once around selected and stored the same way. It is handed, with
        // the clipped shape, to the call that wraps the row's surface.
        if (focusHandler === empty) {
            focusHandler = StateSetter(14, selected)
            `$composer`.e0(focusHandler)
        }
        @Suppress("UNCHECKED_CAST")
        val onFocusChanged = focusHandler as (Any?) -> Unit
        `$composer`.p(false)
        val focusableSurface = ClickModifiers.focusClickable(
            1,
            `$composer`,
            P1.a_2.B(
                androidx.compose.foundation.a_2.b(
                    androidx.compose.ui.focus.a_2.c(clipped, onFocusChanged),
                    if (selected.value) ColorProvider.accent() else ScrimColor,
                    h0.O_2.a
                ),
                1f,
                if (selected.value) ColorProvider.accent() else ShadowColor,
                cornerRadius
            ),
            onClick,
            false
        )
        val iconSize = 20f
        // iconSize (20f) doubles as the row's horizontal padding here as well as the icon's size.
        val rowPadding = androidx.compose.foundation.layout.a_2.l(focusableSurface, iconSize, 0.0f, 2)
        val verticalAlignment = a0.b_2.n
        val rowPolicy = x.g0_2.b(x.i_2.g(10f), verticalAlignment, `$composer`, 54)
        val compositeKeyHash = `$composer`.P_3
        val localMap = `$composer`.m()
        val materialized = a0.a_2.d(`$composer`, rowPadding)
        val nodeFactory = z0.j_2.b
        `$composer`.Y()
        if (`$composer`.O_3) {
            `$composer`.l(nodeFactory)
        } else {
            `$composer`.h0()
        }
        O.c_2.a0(`$composer`, z0.j_2.f, rowPolicy)
        O.c_2.a0(`$composer`, z0.j_2.e, localMap)
        val setCompositeKeyHash = z0.j_2.g
        if (`$composer`.O_3 || `$composer`.K() != compositeKeyHash) {
            NodeHashes.setCompositeKeyHash(compositeKeyHash, `$composer`, compositeKeyHash, setCompositeKeyHash)
        }
        O.c_2.a0(`$composer`, z0.j_2.d, materialized)
        val isSelected = selected.value
        // isSelected is read once for the tint. The text colour below reads selected.value again
        // within the same pass.
        val iconTint = if (isSelected) ColorProvider.onAccent() else unselectedTextColor
        W1.f_2.a(
            icon,
            null,
            androidx.compose.foundation.layout.c_2.l(modifierCompanion, iconSize),
            iconTint,
            `$composer`,
            14 and `$dirty` or 432
        )
        // Shifting $dirty right by 3 and masking with 14 moves text's slot (bits 3 to 5) into the
        // first-argument slot of the text call.
        W1.l_2.b(
            text,
            null,
            if (selected.value) ColorProvider.onAccent() else unselectedTextColor,
            O3.c_2.W(16),
            null,
            N0.y_2.k,
            TypographyValues.fontFamily,
            0L,
            null,
            null,
            0L,
            0,
            false,
            0,
            0,
            null,
            null,
            `$composer`,
            `$dirty` shr 3 and 14 or 1772544,
            0,
            130962
        )
        `$composer`.p(true)
    }
    val scope = `$composer`.t()
    if (scope != null) {
        // The trailing 1 is passed to TitledActionHandler together with the original arguments and
        // $changed.
        scope.d = TitledActionHandler(icon, text, onClick, `$changed`, 1)
    }
}

/**
 * Lays out the edit sheet as a row with a 22-unit top offset and 14-unit spacing. It takes eleven
 * content parameters, so the flags overflow into $changed1, and $default marks which optional
 * actions the caller left out.
 */
fun showEditSheet(
    title: String,
    nameBlock: ActionBlock,
    numberBlock: ActionBlock,
    onNumberChange: () -> Unit,
    filter: VisibilityFilter,
    filterLabel: LabelStyle,
    onFilterChange: (VisibilityFilter) -> Unit,
    onRename: () -> Unit,
    onMove: () -> Unit,
    onSortByName: (() -> Unit)?,
    onReset: (() -> Unit)?,
    `$composer`: O.o_2,
    `$changed`: Int,
    `$changed1`: Int,
    `$default`: Int
) {
    `$composer`.W(-1087575812)
    var `$dirty` = if (`$changed` and 6 == 0) {
        (if (`$composer`.f(title)) 4 else 2) or `$changed`
    } else {
        `$changed`
    }
    if (`$changed` and 48 == 0) {
        `$dirty` = `$dirty` or (if (`$composer`.f(nameBlock)) 32 else 16)
    }
    if (`$changed` and 384 == 0) {
        `$dirty` = `$dirty` or (if (`$composer`.f(numberBlock)) 256 else 128)
    }
    if (`$changed` and 3072 == 0) {
        `$dirty` = `$dirty` or (if (`$composer`.h(onNumberChange)) 2048 else 1024)
    }
    if (`$changed` and 24576 == 0) {
        `$dirty` = `$dirty` or (if (`$composer`.f(filter)) 16384 else 8192)
    }
    if (`$changed` and 196608 == 0) {
        `$dirty` = `$dirty` or (if (`$composer`.f(filterLabel)) 131072 else 65536)
    }
    if (`$changed` and 1572864 == 0) {
        `$dirty` = `$dirty` or (if (`$composer`.h(onFilterChange)) 1048576 else 524288)
    }
    if (`$changed` and 12582912 == 0) {
        `$dirty` = `$dirty` or (if (`$composer`.h(onRename)) 8388608 else 4194304)
    }
    if (`$changed` and 100663296 == 0) {
        `$dirty` = `$dirty` or (if (`$composer`.h(onMove)) 67108864 else 33554432)
    }
    // Bit 9 of $default belongs to onSortByName. When that bit is set, the slot is forced to
    // 805306368 (both upper bits of bits 27 to 29) and no comparison is made.
    val sortDefault = `$default` and 512
    if (sortDefault != 0) {
        `$dirty` = `$dirty` or 805306368
    } else if (`$changed` and 805306368 == 0) {
        `$dirty` = `$dirty` or (if (`$composer`.h(onSortByName)) 536870912 else 268435456)
    }
    // Bit 10 of $default is onReset. Its flags live in bits 0 to 2 of $dirty1, and a defaulted
    // reset forces them to 6.
    val resetDefault = `$default` and 1024
    val `$dirty1`: Int
    var resetAction: (() -> Unit)?
    if (resetDefault != 0) {
        `$dirty1` = `$changed1` or 6
        resetAction = onReset
    } else {
        resetAction = onReset
        `$dirty1` = if (`$changed1` and 6 == 0) {
            `$changed1` or (if (`$composer`.h(onReset)) 4 else 2)
        } else {
            `$changed1`
        }
    }
    val sortAction: (() -> Unit)?
    if (`$dirty` and 306783379 == 306783378 && `$dirty1` and 3 == 2 && `$composer`.B()) {
        `$composer`.O()
        sortAction = onSortByName
    } else {
        // A defaulted sort becomes null even if a lambda was passed, so its row below is skipped.
        // Reset follows the same rule on the next line.
        sortAction = if (sortDefault != 0) null else onSortByName
        val resetOrNull = if (resetDefault == 0) resetAction else null
        val modifierCompanion = a0.l_2.a
        val content = androidx.compose.foundation.layout.a_2.n(modifierCompanion, 0.0f, 22f, 0.0f, 0.0f, 13)
        val alignment = a0.b_2.n
        val arrangement = x.i_2.g(14f)
        val rowPolicy = x.g0_2.b(arrangement, alignment, `$composer`, 54)
        val compositeKeyHash = `$composer`.P_3
        val modifierNode = `$composer`.m()
        val description2 = a0.a_2.d(`$composer`, content)
        val nodeFactory = z0.j_2.b
        `$composer`.Y()
        if (`$composer`.O_3) {
            `$composer`.l(nodeFactory)
        } else {
            `$composer`.h0()
        }
        O.c_2.a0(`$composer`, z0.j_2.f, rowPolicy)
        O.c_2.a0(`$composer`, z0.j_2.e, modifierNode)
        val setCompositeKeyHash = z0.j_2.g
        if (`$composer`.O_3 || `$composer`.K() != compositeKeyHash) {
            NodeHashes.setCompositeKeyHash(compositeKeyHash, `$composer`, compositeKeyHash, setCompositeKeyHash)
        }
        O.c_2.a0(`$composer`, z0.j_2.d, description2)
        val weighted = x.j0_2.a.a(modifierCompanion, 1f, true)
        // Flags for SelectableOptionRow: title keeps bits 1 to 3, the literal false gets 48,
        // shifting left by 3 moves nameBlock (bits 3 to 5) to 6 to 8 and numberBlock (bits 6 to 8)
        // to 9 to 11. onNumberChange moves from 9 to 11 up to 15 to 17 through the left shift by
        // 6.
        val shifted = `$dirty` shl 3
        SelectableOptionRow(
            title,
            false,
            nameBlock,
            numberBlock,
            weighted,
            onNumberChange,
            `$composer`,
            `$dirty` and 14 or 48 or (shifted and 896) or (shifted and 7168) or (`$dirty` shl 6 and 458752)
        )
        // A right shift by 12 moves filter, filterLabel and onFilterChange from bits 12 to 20 down
        // to 0 to 8. The mask 1022 drops bit 0.
        HideFilterOptions(
            filter,
            filterLabel,
            onFilterChange,
            `$composer`,
            `$dirty` shr 12 and 1022
        )
        // Each action's slot is moved to bits 6 to 8, onClick's slot in showSelectableRow.
        // onRename shifts right by 15 from bits 21 to 23, onMove by 18 from 24 to 26, and sort by
        // 21 from 27 to 29.
        showSelectableRow(
            IconFactory.renameIcon(),
            l4.a_2.S(
                2131689923,
                `$composer`
            ),
            onRename,
            `$composer`,
            `$dirty` shr 15 and 896
        )
        showSelectableRow(
            android.support.v4.media.session.b_2.U0(),
            l4.a_2.S(
                2131689986,
                `$composer`
            ),
            onMove,
            `$composer`,
            `$dirty` shr 18 and 896
        )
        // Each optional row sits in its own group, so the group structure stays the same whether
        // or not the row is drawn.
        `$composer`.U(-724352007)
        if (sortAction != null) {
            showSelectableRow(
                AppComposables.sortIcon(),
                l4.a_2.S(
                    2131690159,
                    `$composer`
                ),
                sortAction,
                `$composer`,
                `$dirty` shr 21 and 896
            )
        }
        `$composer`.p(false)
        `$composer`.U(-724347893)
        if (resetOrNull != null) {
            // Reset's flags come from bits 0 to 2 of $dirty1, and shifting left by 6 moves them
            // into onClick's slot.
            showSelectableRow(
                l4.a_2.K(),
                l4.a_2.S(
                    2131690158,
                    `$composer`
                ),
                resetOrNull,
                `$composer`,
                `$dirty1` shl 6 and 896
            )
        }
        `$composer`.p(false)
        `$composer`.p(true)
        // The resolved values are the ones handed to the restart, so a rerun does not bring back a
        // defaulted action.
        resetAction = resetOrNull
    }
    val scope = `$composer`.t()
    if (scope != null) {
        scope.d = EditSheetRestart(
            title, nameBlock, numberBlock, onNumberChange, filter, filterLabel, onFilterChange, onRename, onMove,
            sortAction, resetAction, `$changed`, `$changed1`, `$default`
        )
    }
}

/**
 * Builds the text for one change. where falls back to the kind's display name when the row has
 * none, and edit.op selects the message. Every branch closes both groups opened at the top before
 * returning.
 */
fun resolveTitle(change: ChangeRow, `$composer`: O.o_2): String {
    `$composer`.U(1339027291)
    `$composer`.U(-1579988907)
    val edit = change.edit
    var where = change.where
    if (where == null) {
        where = kindName(edit.kind, `$composer`)
    }
    `$composer`.p(false)
    return when (edit.op) {
        "RENAME" -> {
            `$composer`.U(-1579978622)
            val label = edit.label
            // A missing label is replaced by edit.itemKey, so the rename message always has a
            // second argument.
            val item = l4.a_2.T(2131690110, arrayOf<Any?>(where, label ?: edit.itemKey), `$composer`)
            `$composer`.p(false)
            `$composer`.p(false)
            item
        }

        "SORT_AZ" -> {
            `$composer`.U(-1579983413)
            `$composer`.U(-1579982050)

            // Only level "ITEM" names the row's own title. Any other level, including null, uses
            // the kind name.
            val target = if (edit.level == "ITEM") {
                change.title
            } else {
                kindName(edit.kind, `$composer`)
            }

            `$composer`.p(false)
            l4.a_2.T(2131690111, arrayOf<Any?>(target), `$composer`).also {
                `$composer`.p(false)
                `$composer`.p(false)
            }
        }

        "FIRST" -> {
            val firstRow = GroupedStrings.stringInGroup(`$composer`, -1579986045, 2131690106, `$composer`, false)
            `$composer`.p(false)
            firstRow
        }

        else -> {
            `$composer`.U(-1579975631)
            val place = change.place
            val was = change.was
            val positionLabel: String
            // Both positions must be known to show the moved-from and moved-to form. If either is
            // null, the message carries only where.
            if (place != null && was != null) {
                `$composer`.U(-1579974516)
                positionLabel = l4.a_2.T(
                    2131690109,
                    arrayOf<Any?>(where, formatOrdinal(place), formatOrdinal(was)),
                    `$composer`
                )
                `$composer`.p(false)
            } else {
                `$composer`.U(-1579971446)
                positionLabel = l4.a_2.T(2131690108, arrayOf<Any?>(where), `$composer`)
                `$composer`.p(false)
            }
            `$composer`.p(false)
            `$composer`.p(false)
            positionLabel
        }
    }
}

/**
 * Uses the default locale's integer format, so for example 12345 becomes "12,345" under US
 * conventions.
 */
fun formatCount(n: Int): String {
    return NumberFormat.getIntegerInstance().format(n)
}

/**
 * count is passed twice to the resource call: once as the raw number and once as text from
 * formatCount. Kinds other than "VOD" and "SERIES" use the third resource.
 */
fun countLabel(count: Int, `$composer`: O.o_2, kind: String): String {
    `$composer`.U(1875327443)

    val resId = when (kind) {
        "VOD" -> 2131623950
        "SERIES" -> 2131623951
        else -> 2131623946
    }

    val label = l4.a_2.N(
        resId,
        count,
        arrayOf<Any?>(formatCount(count)),
        `$composer`
    )

    `$composer`.p(false)
    return label
}

/**
 * Matches kind exactly and case-sensitively. Anything other than "VOD" or "SERIES", including
 * "vod", gets the fallback icon.
 */
fun iconForKind(kind: String): n0.e_2 = when (kind) {
    "VOD" -> SearchBarKt.vodIcon()
    "SERIES" -> AppComposables.seriesIcon()
    else -> DividerKt.fallbackKindIcon()
}

/**
 * Uses the same three-way split as iconForKind, so the name and the icon for a kind always take
 * the same branch.
 */
fun kindName(kind: String, `$composer`: O.o_2): String {
    `$composer`.U(-274301283)
    val resId = when (kind) {
        "VOD" -> 2131689955
        "SERIES" -> 2131689958
        else -> 2131689954
    }

    val name = l4.a_2.S(
        resId,
        `$composer`
    )

    `$composer`.p(false)
    return name
}

/**
 * Draws a rounded, bordered row with a 20 radius. Inside are a 16-unit element drawn in the accent
 * colour with a 2f width, and a fixed 15-unit message.
 */
fun showHeader(modifier: a0.o_2, `$composer`: O.o_2, `$changed`: Int) {
    `$composer`.W(195489666)
    val `$dirty` = if (`$changed` and 6 == 0) {
        (if (`$composer`.f(modifier)) 4 else 2) or `$changed`
    } else {
        `$changed`
    }
    // With one parameter, the short path needs only the "2" bit of modifier's slot set and bit 0
    // clear.
    if (`$dirty` and 3 == 2 && `$composer`.B()) {
        `$composer`.O()
    } else {
        val radius = 20f
        val bordered = P1.a_2.B(
            androidx.compose.foundation.a_2.b(
                P1.c_2.C(modifier, D.e_2.b(radius)),
                ColorProvider.surface,
                h0.O_2.a
            ),
            1f,
            ColorProvider.outline,
            D.e_2.b(radius)
        )
        val gap = 10f
        // gap sets both the vertical padding and the spacing between children.
        val content = androidx.compose.foundation.layout.a_2.k(bordered, 18f, gap)
        val alignment = a0.b_2.n
        val rowPolicy = x.g0_2.b(x.i_2.g(gap), alignment, `$composer`, 54)
        val compositeKeyHash = `$composer`.P_3
        val modifierNode = `$composer`.m()
        val description2 = a0.a_2.d(`$composer`, content)
        val nodeFactory = z0.j_2.b
        `$composer`.Y()
        if (`$composer`.O_3) {
            `$composer`.l(nodeFactory)
        } else {
            `$composer`.h0()
        }
        O.c_2.a0(`$composer`, z0.j_2.f, rowPolicy)
        O.c_2.a0(`$composer`, z0.j_2.e, modifierNode)
        val setCompositeKeyHash = z0.j_2.g
        if (`$composer`.O_3 || `$composer`.K() != compositeKeyHash) {
            NodeHashes.setCompositeKeyHash(compositeKeyHash, `$composer`, compositeKeyHash, setCompositeKeyHash)
        }
        O.c_2.a0(`$composer`, z0.j_2.d, description2)
        J.p1_2.a(
            androidx.compose.foundation.layout.c_2.l(a0.l_2.a, 16f),
            ColorProvider.accent(),
            2f,
            0L,
            0,
            `$composer`,
            390,
            24
        )
        val message = l4.a_2.S(
            2131689903,
            `$composer`
        )
        W1.l_2.b(
            message,
            null,
            ColorProvider.onSurface,
            O3.c_2.W(15),
            null,
            N0.y_2.k,
            TypographyValues.fontFamily,
            0L,
            null,
            null,
            0L,
            0,
            false,
            0,
            0,
            null,
            null,
            `$composer`,
            1772928,
            0,
            130962
        )
        `$composer`.p(true)
    }
    val scope = `$composer`.t()
    if (scope != null) {
        scope.d = ShowHeaderLambda(modifier, `$changed`, 9)
    }
}

/**
 * Picks one of three texts for name. If state is not yet committed, the caller's resId is used.
 * Once committed, a remembered flag chooses between two fixed resources.
 */
fun labelForState(state: MovingState, resId: Int, name: String, `$composer`: O.o_2): String {
    `$composer`.U(974185533)

    `$composer`.U(1634526883)

    val key = state.key
    val keyChanged = `$composer`.f(key)
    val committed = state.committed
    val invalid = keyChanged or `$composer`.g(committed)
    var remembered = `$composer`.K()
    val empty = O.k_2.a
    // The flag is rebuilt as false whenever either check on key or committed returns true, so each
    // new key or commit starts from the false text.
    if (invalid || remembered === empty) {
        remembered = O.c_2.Q(false, O.S_2.i)
        `$composer`.e0(remembered)
    }
    @Suppress("UNCHECKED_CAST")
    val flag = remembered as O.Y_2<Boolean>
    `$composer`.p(false)

    `$composer`.U(1634529899)

    val effectInvalid = `$composer`.h(state) or `$composer`.f(flag)
    var applyFn = `$composer`.K()
    if (effectInvalid || applyFn === empty) {
        // The stored effect is rebuilt whenever state or the flag object changes, so it always
        // refers to the current flag.
        applyFn = DelayedFlagSetter(state, flag, null)
        `$composer`.e0(applyFn)
    }
    @Suppress("UNCHECKED_CAST")
    val effect = applyFn as suspend (Any?) -> Unit
    `$composer`.p(false)

    // The effect is keyed on key and committed, and is passed together with them.
    O.c_2.h(
        key,
        committed,
        effect,
        `$composer`
    )

    val str: String
    if (!committed) {
        `$composer`.U(1634533226)
        str = l4.a_2.T(
            resId,
            arrayOf<Any?>(name),
            `$composer`
        )
        `$composer`.p(false)
    } else if (flag.value) {
        `$composer`.U(1634534720)
        str = l4.a_2.T(2131690140, arrayOf<Any?>(name), `$composer`)
        `$composer`.p(false)
    } else {
        `$composer`.U(1634536891)
        str = l4.a_2.T(2131690139, arrayOf<Any?>(name), `$composer`)
        `$composer`.p(false)
    }

    `$composer`.p(false)

    return str
}
