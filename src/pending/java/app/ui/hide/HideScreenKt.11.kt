/*
 * Draws small fixed-size Compose tiles: a key tile, a tinted chip chosen by a ChangeKind, a
 * caption pill, an icon-or-text tile, and a four-row key legend. Every function follows the same
 * path. It folds `changed` and per-argument checks on the composer into a `dirty` bit set, takes
 * the `B()`/`O()` branch when the bits allow skipping, and otherwise builds a modifier, emits one
 * layout node and draws its content inside it. Each function then stores a lambda in `scope.d`
 * that calls the same function again. showKeyItem hands off to showIconOrText when it has no
 * usable key, and the functions read the shared Long fields declared at the top.
 */
package app.ui.hide

import app.ui.theme.ColorProvider
import app.ui.theme.TypographyValues
import java.util.Locale

public object HideScreenKt {

    @JvmField
    public val ColorHighlight: Long = h0.O_2.d(4287336345L)

    /**
     * Passed as the text colour of the label that showIconOrText draws when it has no icon.
     */
    @JvmField
    public val unselectedTextColor: Long = h0.O_2.d(4293388781L)

    /**
     * Used as the text colour of every caption drawn by showCaption.
     */
    @JvmField
    public val FocusRingColor: Long = h0.O_2.d(4291415510L)

    /**
     * Text colour for the ChangeKind with ordinal 0 in showTintedItem.
     */
    @JvmField
    public val SecondaryTextColor: Long = h0.O_2.d(4284524026L)

    /**
     * When `key` is present, draws the key and value through p2.r_2.b inside a 72×44 box.
     * Otherwise it falls back to a showIconOrText tile whose text is built from `value`.
     */
    @JvmStatic
    public fun showKeyItem(key: String?, value: String, composer: O.o_2, changed: Int) {
        composer.W(1935382830)
        // Bits 1–3 of `changed` belong to `key` and bits 4–6 to `value`. For example, with changed
        // = 0, f(key) false and f(value) false, dirty = 2 | 16 = 18.
        var dirty = if ((changed and 6) == 0) {
            (if (composer.f(key)) 4 else 2) or changed
        } else {
            changed
        }
        if ((changed and 0x30) == 0) {
            dirty = dirty or if (composer.f(value)) 32 else 16
        }
        // 0x13 selects bit 0 and the low bit pair of each argument. Dirty 18 passes this test, so
        // the skip branch becomes possible. If f(key) is true, dirty is 4 | 16 = 20, 20 and 0x13
        // is 16, and the tile is drawn.
        if ((dirty and 0x13) == 18 && composer.B()) {
            composer.O()
        } else {
            composer.U(-551785299)
            // A null key, or one for which V0 holds, takes the text fallback. This path returns
            // early, so it never reaches the box built below.
            if (key == null || s4.m_2.V0(key)) {
                // Without a key, show a text badge built from the value's letters and digits
                val builder = StringBuilder()
                val length = value.length
                for (i in 0 until length) {
                    val ch = value[i]
                    if (Character.isLetterOrDigit(ch)) {
                        builder.append(ch)
                    }
                }
                // Locale.ROOT keeps the upper-casing the same on every device locale. A value with
                // no letters or digits, such as "--", leaves the builder empty and gives "#".
                val initials = s4.m_2.o1(3, builder.toString()).uppercase(Locale.ROOT)
                // Passing changed = 6 puts bits in the icon slot, so showIconOrText does not test
                // the null icon. Defaults 0 means the initials are used as the text.
                showIconOrText(null, if (initials.length == 0) "#" else initials, composer, 6, 0)
                composer.p(false)
                val scope = composer.t()
                if (scope != null) {
                    // The early return skips the registration at the end of the function, so this
                    // path registers the same lambda itself.
                    scope.d = { c: O.o_2, _: Int -> showKeyItem(key, value, c, changed or 1) }
                }
                return
            }
            composer.p(false)
            val modifier = a0.l_2.a
            val boxModifier = androidx.compose.foundation.a_2.b(
                P1.c_2.C(androidx.compose.foundation.layout.c_2.m(modifier, 72f, 44f), D.e_2.b(9f)),
                h0.O_2.d(4294243831L),
                h0.O_2.a
            )
            val measurePolicy = x.n_2.e(a0.b_2.h, false)
            val compositeKeyHash = composer.P_3
            val localMap = composer.m()
            val materialized = a0.a_2.d(composer, boxModifier)
            val factory = z0.j_2.b
            composer.Y()
            if (composer.O_3) {
                composer.l(factory)
            } else {
                composer.h0()
            }
            O.c_2.a0(composer, z0.j_2.f, measurePolicy)
            O.c_2.a0(composer, z0.j_2.e, localMap)
            val setHash = z0.j_2.g
            if (composer.O_3 || composer.K() != compositeKeyHash) {
                p2.c_2.y(compositeKeyHash, composer, compositeKeyHash, setHash)
            }
            O.c_2.a0(composer, z0.j_2.d, materialized)
            // key and value are the first two arguments here as well. `dirty and 0xe` and `dirty
            // and 0x70` therefore carry their bits across in the same positions.
            p2.r_2.b(
                key,
                value,
                androidx.compose.foundation.layout.c_2.m(modifier, 56f, 30f),
                x0.i_2.b,
                composer,
                (dirty and 0xe) or 0x180180 or (dirty and 0x70),
                4024
            )
            composer.p(true)
        }
        val scope = composer.t()
        if (scope != null) {
            // `changed or 1` sets bit 0 in the next call. `dirty and 0x13` then cannot equal 18,
            // so that call never takes the skip branch.
            scope.d = { c: O.o_2, _: Int -> showKeyItem(key, value, c, changed or 1) }
        }
    }

    /**
     * Draws a 28-high chip with a rounded border. It holds an icon and the key text, and both are
     * coloured by `kind`.
     */
    @JvmStatic
    public fun showTintedItem(key: String, kind: ChangeKind, composer: O.o_2, changed: Int) {
        composer.W(800813687)
        val keyDirty = if ((changed and 6) == 0) {
            (if (composer.f(key)) 4 else 2) or changed
        } else {
            changed
        }
        // Same bit layout as showKeyItem, with `kind` using bits 4–6.
        val dirty = if ((changed and 0x30) == 0) keyDirty or (if (composer.f(kind)) 32 else 16) else keyDirty
        if ((dirty and 0x13) == 18 && composer.B()) {
            composer.O()
        } else {
            // Text, background and border colors for each kind
            val style = when (kind.ordinal) {
                0 -> W3.n_2(
                    h0.v(SecondaryTextColor),
                    h0.v(h0.O_2.c(526427642)),
                    h0.v(h0.O_2.c(1717609978))
                )
                1 -> W3.n_2(
                    h0.v(h0.O_2.d(4281652121L)),
                    h0.v(h0.O_2.c(439669657)),
                    h0.v(h0.O_2.c(1714738073))
                )
                2 -> W3.n_2(
                    h0.v(ColorProvider.accentColor()),
                    h0.v(h0.O_2.c(522363880)),
                    h0.v(h0.O_2.c(1931650024))
                )
                else -> throw A4.B_2()
            }
            // Reads the three colours back from the positions where each W3.n_2 entry places them:
            // text first, then background, then border.
            val textColor = (style.d as h0.v).a
            val bgColor = (style.e as h0.v).a
            val borderColor = (style.f as h0.v).a
            // Uses the same ordinal mapping as the colour table, so adding a kind means extending
            // both `when` blocks.
            val icon = when (kind.ordinal) {
                0 -> k2.d_2.X()
                1 -> k2.d_2.M()
                2 -> U4.m_2.x()
                else -> throw A4.B_2()
            }
            val shape = D.e_2.b(8f)
            val modifier = a0.l_2.a
            val rowModifier = androidx.compose.foundation.layout.a_2.l(
                P1.a_2.B(
                    androidx.compose.foundation.a_2.b(
                        P1.c_2.C(androidx.compose.foundation.layout.c_2.f(modifier, 28f), shape),
                        bgColor,
                        h0.O_2.a
                    ),
                    1f,
                    borderColor,
                    shape
                ),
                10f,
                0.0f,
                2
            )
            val alignment = a0.b_2.n
            val measurePolicy = x.g0_2.b(x.i_2.g(6f), alignment, composer, 54)
            val compositeKeyHash = composer.P_3
            val localMap = composer.m()
            val materialized = a0.a_2.d(composer, rowModifier)
            val factory = z0.j_2.b
            composer.Y()
            if (composer.O_3) {
                composer.l(factory)
            } else {
                composer.h0()
            }
            O.c_2.a0(composer, z0.j_2.f, measurePolicy)
            O.c_2.a0(composer, z0.j_2.e, localMap)
            val setHash = z0.j_2.g
            if (composer.O_3 || composer.K() != compositeKeyHash) {
                p2.c_2.y(compositeKeyHash, composer, compositeKeyHash, setHash)
            }
            O.c_2.a0(composer, z0.j_2.d, materialized)
            W1.f_2.a(icon, null, androidx.compose.foundation.layout.c_2.l(modifier, 15f), textColor, composer, 432)
            val fontFamily = TypographyValues.fontFamily
            val fontWeight = N0.y_2.l
            // Only the key's change bits are forwarded (`dirty and 0xe`), because `key` is the
            // first argument of the text call. `kind` affects only the colours.
            W1.l_2.b(
                key,
                null,
                textColor,
                O3.c_2.W(13),
                null,
                fontWeight,
                fontFamily,
                0L,
                null,
                null,
                0L,
                0,
                false,
                1,
                0,
                null,
                null,
                composer,
                (dirty and 0xe) or 0x1b0c00,
                3072,
                122770
            )
            composer.p(true)
        }
        val scope = composer.t()
        if (scope != null) {
            scope.d = { c: O.o_2, _: Int -> showTintedItem(key, kind, c, changed or 1) }
        }
    }

    /**
     * Draws `caption` in a 22-high rounded pill. Although `caption` is the last parameter, its
     * change bits sit in bits 1–3 of `changed`.
     */
    @JvmStatic
    public fun showCaption(changed: Int, composer: O.o_2, caption: String) {
        composer.W(1570325726)
        val dirty = if ((changed and 6) == 0) {
            (if (composer.f(caption)) 4 else 2) or changed
        } else {
            changed
        }
        // With one argument the skip test looks only at bits 0–1. For example, changed 0 with
        // f(caption) false gives 2, which allows skipping. The recomposition lambda's `or 1` makes
        // the value 3, which rules skipping out.
        if ((dirty and 3) == 2 && composer.B()) {
            composer.O()
        } else {
            val boxModifier = androidx.compose.foundation.layout.a_2.l(
                androidx.compose.foundation.a_2.b(
                    P1.c_2.C(androidx.compose.foundation.layout.c_2.f(a0.l_2.a, 22f), D.e_2.b(6f)),
                    h0.O_2.c(352321535),
                    h0.O_2.a
                ),
                7f,
                0.0f,
                2
            )
            val measurePolicy = x.n_2.e(a0.b_2.h, false)
            val compositeKeyHash = composer.P_3
            val localMap = composer.m()
            val materialized = a0.a_2.d(composer, boxModifier)
            val factory = z0.j_2.b
            composer.Y()
            if (composer.O_3) {
                composer.l(factory)
            } else {
                composer.h0()
            }
            O.c_2.a0(composer, z0.j_2.f, measurePolicy)
            O.c_2.a0(composer, z0.j_2.e, localMap)
            val setHash = z0.j_2.g
            if (composer.O_3 || composer.K() != compositeKeyHash) {
                p2.c_2.y(compositeKeyHash, composer, compositeKeyHash, setHash)
            }
            O.c_2.a0(composer, z0.j_2.d, materialized)
            val fontFamily = TypographyValues.fontFamily
            val fontWeight = N0.y_2.l
            val fontSize = O3.c_2.W(12)
            val letterSpacing = O3.c_2.V(0.6)
            // The caption uses FocusRingColor at size 12 with a letter spacing of 0.6, so captions
            // look different from the size-14 tile labels.
            W1.l_2.b(
                caption,
                null,
                FocusRingColor,
                fontSize,
                null,
                fontWeight,
                fontFamily,
                letterSpacing,
                null,
                null,
                0L,
                0,
                false,
                1,
                0,
                null,
                null,
                composer,
                (dirty and 0xe) or 0xdb0d80,
                3072,
                122642
            )
            composer.p(true)
        }
        val scope = composer.t()
        if (scope != null) {
            scope.d = { c: O.o_2, _: Int -> showCaption(changed or 1, c, caption) }
        }
    }

    /**
     * Draws a 72×44 bordered tile with a 9 corner radius. The tile shows a tinted 20-size icon
     * when `icon` is non-null and the text label otherwise.
     */
    @JvmStatic
    public fun showIconOrText(icon: n0.e_2?, text: String?, composer: O.o_2, changed: Int, defaults: Int) {
        composer.W(-1014414517)
        var dirty = if ((changed and 6) == 0) {
            changed or (if (composer.f(icon)) 4 else 2)
        } else {
            changed
        }
        // Bit 2 of defaults: the text was not given and falls back to an empty string
        val textDefaulted = defaults and 2
        var label = text
        if (textDefaulted != 0) {
            // Marking the text bits as 0x30 means f(text) is not consulted for a defaulted
            // argument.
            dirty = dirty or 0x30
        } else if ((changed and 0x30) == 0) {
            dirty = dirty or if (composer.f(text)) 32 else 16
        }
        if ((dirty and 0x13) == 18 && composer.B()) {
            composer.O()
        } else {
            // The label is reset only on the drawing branch. On the skip branch `label` keeps
            // `text`, and that value goes into the lambda below.
            if (textDefaulted != 0) {
                label = ""
            }
            val modifier = a0.l_2.a
            val sized = androidx.compose.foundation.layout.c_2.m(modifier, 72f, 44f)
            val radius = 9f
            val boxModifier = P1.a_2.B(
                androidx.compose.foundation.a_2.b(
                    P1.c_2.C(sized, D.e_2.b(radius)),
                    h0.O_2.d(4279967271L),
                    h0.O_2.a
                ),
                1f,
                h0.O_2.c(536870911),
                D.e_2.b(radius)
            )
            val measurePolicy = x.n_2.e(a0.b_2.h, false)
            val compositeKeyHash = composer.P_3
            val localMap = composer.m()
            val materialized = a0.a_2.d(composer, boxModifier)
            val factory = z0.j_2.b
            composer.Y()
            if (composer.O_3) {
                composer.l(factory)
            } else {
                composer.h0()
            }
            O.c_2.a0(composer, z0.j_2.f, measurePolicy)
            O.c_2.a0(composer, z0.j_2.e, localMap)
            val setHash = z0.j_2.g
            if (composer.O_3 || composer.K() != compositeKeyHash) {
                p2.c_2.y(compositeKeyHash, composer, compositeKeyHash, setHash)
            }
            O.c_2.a0(composer, z0.j_2.d, materialized)
            // A non-null icon always wins. In that case the label is never drawn, even if one was
            // given.
            if (icon != null) {
                composer.U(1556405671)
                val tint = ColorProvider.iconTint
                W1.f_2.a(
                    icon,
                    null,
                    androidx.compose.foundation.layout.c_2.l(modifier, 20f),
                    tint,
                    composer,
                    (dirty and 0xe) or 0xdb0
                )
                composer.p(false)
            } else {
                composer.U(1556491200)
                val fontFamily = TypographyValues.fontFamily
                val fontWeight = N0.y_2.l
                val fontSize = O3.c_2.W(14)
                // The label is the second parameter, so its change bits (bits 4–6) are shifted
                // down by 3 into bits 1–3, which is the text call's first slot. For example, 32
                // becomes 4.
                W1.l_2.b(
                    label,
                    null,
                    unselectedTextColor,
                    fontSize,
                    null,
                    fontWeight,
                    fontFamily,
                    0L,
                    null,
                    null,
                    0L,
                    0,
                    false,
                    1,
                    0,
                    null,
                    null,
                    composer,
                    ((dirty shr 3) and 0xe) or 0x1b0d80,
                    3072,
                    122770
                )
                composer.p(false)
            }
            composer.p(true)
        }
        val scope = composer.t()
        if (scope != null) {
            // The lambda passes `label` and keeps `defaults`. When the text bit is set, the label
            // is reset to "" again on the next call.
            scope.d = { c: O.o_2, _: Int -> showIconOrText(icon, label, c, changed or 1, defaults) }
        }
    }

    /**
     * Builds four key-and-label pairs and passes them to drawKeyValueRows. `extended` chooses the
     * arrow rows.
     */
    @JvmStatic
    public fun showKeyLegend(changed: Int, composer: O.o_2, extended: Boolean) {
        composer.W(2002510288)
        val dirty = if ((changed and 6) == 0) {
            (if (composer.g(extended)) 4 else 2) or changed
        } else {
            changed
        }
        if ((dirty and 3) == 2 && composer.B()) {
            composer.O()
        } else {
            // Both lists have four rows, and their OK and BACK rows are the same. The first row
            // reuses resource 2131690099 in both lists but pairs it with different key symbols.
            // The extended list's second row uses 2131690100, and the other list has a CH+ CH− row
            // in that position.
            val list = if (extended) {
                composer.U(-1196228965)
                val rows = X3.m_2.p0(
                    W3.h_2("\u25c0 \u25b6", l4.a_2.S(2131690099, composer)),
                    W3.h_2("\u25b2 \u25bc", l4.a_2.S(2131690100, composer)),
                    W3.h_2("OK", l4.a_2.S(2131690103, composer)),
                    W3.h_2("BACK", l4.a_2.S(2131690097, composer))
                )
                composer.p(false)
                rows
            } else {
                composer.U(-1196219422)
                val rows = X3.m_2.p0(
                    W3.h_2("\u25b2 \u25bc", l4.a_2.S(2131690099, composer)),
                    W3.h_2("CH+ CH\u2212", l4.a_2.S(2131690104, composer)),
                    W3.h_2("OK", l4.a_2.S(2131690103, composer)),
                    W3.h_2("BACK", l4.a_2.S(2131690097, composer))
                )
                composer.p(false)
                rows
            }
            // The rows are passed with changed = 0, so drawKeyValueRows makes its own change
            // checks on the list.
            drawKeyValueRows(list, composer, 0)
        }
        val scope = composer.t()
        if (scope != null) {
            scope.d = { c: O.o_2, _: Int -> showKeyLegend(changed or 1, c, extended) }
        }
    }
}
