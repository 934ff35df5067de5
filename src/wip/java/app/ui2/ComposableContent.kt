package app.ui2

import alerts.reminder.ReminderDetails
import app.announcement.Announcement
import app.components.StatusDot
import app.device.CountryMapper
import app.data.model.Category
import app.settings.NavigationActions
import app.ui.theme.ColorProvider
import app.ui.theme.TypographyValues
import app.ui.theme.AppColors
import app.ui.hide.CategoryDetailUi
import app.ui.hide.ChangeBadge
import app.ui.hide.ChangeKind
import app.ui.hide.ChannelItemRow
import app.ui.hide.VisibilityBadge
import app.ui.hide.VisibilityState
import app.ui.hide.formatCount
import com.telvivik.player.R
import com.telvivik.player.data.hide.HideState
import com.telvivik.player.data.hide.TagSummary
import java.util.Locale

/**
 * One composable lambda shared by several screens; mode picks the body and data is cast to the
 * type that body expects.
 */
class ComposableContent(val mode: Int, val data: Any?) : (Any?, Any?, Any?) -> Any? {

    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? {
        val c = composer as O.o_2
        when (mode) {
            0 -> {
                // Skips the body when bit 0x10 of changed is set, bit 0x01 is clear and the
                // composer reports it may skip; the else bodies then run only when the input
                // changed or skipping is not allowed.
                if (((changed as Number).toInt() and 0x11) == 16 && c.B()) {
                    c.O()
                } else {
                    c.U(-1055141127)
                    val announcement = data as Announcement
                    var label = announcement.title
                    // Title is replaced by the acknowledgement string when acknowledgement is
                    // required or the title is blank, so the label is never empty.
                    if (announcement.requiresAcknowledgement || label.isBlank()) {
                        label = l4.a_2.S(R.string.announcement_needs_ack, c)
                    }
                    c.p(false)
                    J.Q2_2.b(label, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, c,
                        0, 0, 131070)
                }
            }
            1 -> {
                if (((changed as Number).toInt() and 0x11) == 16 && c.B()) {
                    c.O()
                } else {
                    val icon = a2.a_2.d0()
                    val label = l4.a_2.S(R.string.settings_help, c)
                    c.U(-574536022)
                    val callback = data as Function1<*, *>
                    val dirty = c.f(callback)
                    var value = c.K()
                    // The click lambda is remembered and rebuilt only when the callback changes,
                    // keeping onClick stable across recompositions.
                    if (dirty || value === O.k_2.a) {
                        value = NavigationActions(2, callback)
                        c.e0(value)
                    }
                    val onClick = value as Function0<*>
                    c.p(false)
                    android.support.v4.media.session.b_2.R(icon, label, 0L, 0.0f, 0L, onClick, c, 0, 28)
                }
            }
            2 -> {
                if (((changed as Number).toInt() and 0x11) == 16 && c.B()) {
                    c.O()
                } else {
                    val category = data as Category
                    J.Q2_2.b(category.name, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                        null, null, c, 0, 0, 131070)
                }
            }
            3 -> {
                if (((changed as Number).toInt() and 0x11) == 16 && c.B()) {
                    c.O()
                } else {
                    val rowScope = x.j0_2.a
                    val modifier = a0.l_2.a
                    val rowModifier = androidx.compose.foundation.layout.a_2.k(
                        androidx.compose.foundation.layout.c_2.d(modifier, 1.0f), 14, 12)
                    val centerVertically = a0.b_2.n
                    val rowPolicy = x.g0_2.b(x.i_2.a, centerVertically, c, 48)
                    val rowKey = c.P_3
                    val rowLocals = c.m()
                    val rowMaterialized = a0.a_2.d(c, rowModifier)
                    val nodeFactory = z0.j_2.b
                    c.Y()
                    // While inserting, a new layout node is created; otherwise the existing node
                    // is reused and only its properties are updated below.
                    if (c.O_3) {
                        c.l(nodeFactory)
                    } else {
                        c.h0()
                    }
                    val setMeasurePolicy = z0.j_2.f
                    O.c_2.a0(c, setMeasurePolicy, rowPolicy)
                    val setLocals = z0.j_2.e
                    O.c_2.a0(c, setLocals, rowLocals)
                    val setKeyHash = z0.j_2.g
                    // The key hash is written only on insert or when the stored value differs,
                    // avoiding a rewrite on every recomposition.
                    if (c.O_3 || c.K() != rowKey) {
                        p2.c_2.y(rowKey, c, rowKey, setKeyHash)
                    }
                    val setModifier = z0.j_2.d
                    O.c_2.a0(c, setModifier, rowMaterialized)

                    // Weight 1 with fill true lets the text column take all width the row leaves
                    // beside the status dot.
                    val columnModifier = rowScope.a(modifier, 1.0f, true)
                    val columnPolicy = x.t_2.a(x.i_2.c, a0.b_2.p, c, 0)
                    val columnKey = c.P_3
                    val columnLocals = c.m()
                    val columnMaterialized = a0.a_2.d(c, columnModifier)
                    c.Y()
                    if (c.O_3) {
                        c.l(nodeFactory)
                    } else {
                        c.h0()
                    }
                    O.c_2.a0(c, setMeasurePolicy, columnPolicy)
                    O.c_2.a0(c, setLocals, columnLocals)
                    if (c.O_3 || c.K() != columnKey) {
                        p2.c_2.y(columnKey, c, columnKey, setKeyHash)
                    }
                    O.c_2.a0(c, setModifier, columnMaterialized)

                    J.Q2_2.b(l4.a_2.S(R.string.countries_section_island, c), null, 0L, 0L, null, null, null, 0L,
                        null, null, 0L, 0, false, 0, 0, null,
                        I0.K.a(AppColors.titleColor, 0L, O3.c_2.W(15), null, null, 0L, 0, 0L, null, null, 16777213),
                        c, 0, 0, 65534)
                    val summary = data as CategoryDetailUi
                    val state = summary.visibility
                    val countryCode = summary.countryCode
                    val text: String
                    // KEPT always uses the country text, with an empty code when countryCode is
                    // null; an inactive state uses it only with a known code; every other case
                    // falls back to the generic text.
                    if (state == HideState.KEPT) {
                        c.U(-1691001507)
                        text = l4.a_2.T(R.string.saved_menu_play,
                            arrayOf<Any?>(CountryMapper.displayName(countryCode ?: "")), c)
                        c.p(false)
                    } else if (!state.isActive() && countryCode != null) {
                        c.U(-1690996111)
                        text = l4.a_2.T(R.string.status_variant_b, arrayOf<Any?>(CountryMapper.displayName(countryCode)), c)
                        c.p(false)
                    } else {
                        c.U(-1690992311)
                        text = l4.a_2.S(R.string.countries_section_island_soft, c)
                        c.p(false)
                    }
                    J.Q2_2.b(text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        AppColors.subtitleStyle, c, 0, 1572864, 65534)
                    // The first close ends the column and the second the row, so the dot is laid
                    // out inside the row after the column.
                    c.p(true)
                    StatusDot(0, c, state.isActive())
                    c.p(true)
                }
            }
            4 -> {
                if (((changed as Number).toInt() and 0x11) == 16 && c.B()) {
                    c.O()
                } else {
                    val rowScope = x.j0_2.a
                    val centerVertically = a0.b_2.n
                    val arrangement = x.i_2.g(18)
                    val modifier = a0.l_2.a
                    val rowPolicy = x.g0_2.b(arrangement, centerVertically, c, 54)
                    val rowKey = c.P_3
                    val rowLocals = c.m()
                    val rowMaterialized = a0.a_2.d(c, modifier)
                    val nodeFactory = z0.j_2.b
                    c.Y()
                    if (c.O_3) {
                        c.l(nodeFactory)
                    } else {
                        c.h0()
                    }
                    val setMeasurePolicy = z0.j_2.f
                    O.c_2.a0(c, setMeasurePolicy, rowPolicy)
                    val setLocals = z0.j_2.e
                    O.c_2.a0(c, setLocals, rowLocals)
                    val setKeyHash = z0.j_2.g
                    if (c.O_3 || c.K() != rowKey) {
                        p2.c_2.y(rowKey, c, rowKey, setKeyHash)
                    }
                    val setModifier = z0.j_2.d
                    O.c_2.a0(c, setModifier, rowMaterialized)

                    val boxModifier = androidx.compose.foundation.a_2.b(
                        P1.c_2.C(androidx.compose.foundation.layout.c_2.l(modifier, 48), D.e_2.b(12)),
                        ColorProvider.iconBackground, h0.O_2.a)
                    val boxPolicy = x.n_2.e(a0.b_2.h, false)
                    val boxKey = c.P_3
                    val boxLocals = c.m()
                    val boxMaterialized = a0.a_2.d(c, boxModifier)
                    c.Y()
                    if (c.O_3) {
                        c.l(nodeFactory)
                    } else {
                        c.h0()
                    }
                    O.c_2.a0(c, setMeasurePolicy, boxPolicy)
                    O.c_2.a0(c, setLocals, boxLocals)
                    if (c.O_3 || c.K() != boxKey) {
                        p2.c_2.y(boxKey, c, boxKey, setKeyHash)
                    }
                    O.c_2.a0(c, setModifier, boxMaterialized)
                    val icon = a2.a_2.T()
                    val tint = ColorProvider.accent()
                    W1.f_2.a(icon, null, androidx.compose.foundation.layout.c_2.l(modifier, 26), tint, c, 432)
                    // Closes the icon box so the column after it becomes the next child of the
                    // row.
                    c.p(true)

                    val columnModifier = rowScope.a(modifier, 1.0f, true)
                    val columnPolicy = x.t_2.a(x.i_2.c, a0.b_2.p, c, 0)
                    val columnKey = c.P_3
                    val columnLocals = c.m()
                    val columnMaterialized = a0.a_2.d(c, columnModifier)
                    c.Y()
                    if (c.O_3) {
                        c.l(nodeFactory)
                    } else {
                        c.h0()
                    }
                    O.c_2.a0(c, setMeasurePolicy, columnPolicy)
                    O.c_2.a0(c, setLocals, columnLocals)
                    if (c.O_3 || c.K() != columnKey) {
                        p2.c_2.y(columnKey, c, columnKey, setKeyHash)
                    }
                    O.c_2.a0(c, setModifier, columnMaterialized)

                    val label = l4.a_2.S(R.string.pref_audio_pass, c)
                    // Locale.ROOT keeps uppercasing stable across device languages.
                    val upper = label.uppercase(Locale.ROOT)
                    val bodyFont = TypographyValues.bodyFont
                    val bold = N0.y_2.l
                    val headerSize = O3.c_2.W(15)
                    val headerSpacing = O3.c_2.V(1.3)
                    W1.l_2.b(upper, null, ColorProvider.accent(), headerSize, null, bold, bodyFont, headerSpacing,
                        null, null, 0L, 0, false, 0, 0, null, null, c, 14355456, 0, 130834)
                    val details = data as ReminderDetails
                    val title = details.title
                    val summary = l4.a_2.T(2131689484,
                        arrayOf<Any?>(if (title.isBlank()) "\u2026" else title, details.date, details.time), c)
                    val headlineFont = TypographyValues.headlineFont
                    val semiBold = N0.y_2.k
                    val summarySize = O3.c_2.W(23)
                    val primaryText = ColorProvider.primaryText
                    val topPadding = 2f
                    W1.l_2.b(summary, androidx.compose.foundation.layout.a_2.n(modifier, 0.0f, topPadding, 0.0f, 0.0f, 13),
                        primaryText, summarySize, null, semiBold, headlineFont, 0L, null, null, 0L, 2, false, 1, 0,
                        null, null, c, 1772976, 3120, 120720)
                    val hint = l4.a_2.S(2131689486, c)
                    val hintSize = O3.c_2.W(15)
                    val secondaryText = ColorProvider.secondaryText
                    W1.l_2.b(hint, androidx.compose.foundation.layout.a_2.n(modifier, 0.0f, topPadding, 0.0f, 0.0f, 13),
                        secondaryText, hintSize, null, null, bodyFont, 0L, null, null, 0L, 0, false, 1, 0, null, null,
                        c, 1576368, 3072, 122800)
                    // The two closes end the column and then the row, matching the two nodes
                    // opened above.
                    c.p(true)
                    c.p(true)
                }
            }
            5 -> {
                // Runs without the skip check, so this body is composed every time.
                P.G_2.a((data as O.c0_2).h(), c, 0)
            }
            6 -> {
                if (((changed as Number).toInt() and 0x11) == 16 && c.B()) {
                    c.O()
                } else {
                    val item = data as ChannelItemRow
                    val vis = item.hideState
                    // States other than HIDDEN and KEPT show no badge but still open and close a
                    // group, keeping the group structure the same in all branches.
                    when (vis) {
                        HideState.HIDDEN -> {
                            c.U(985426923)
                            VisibilityBadge(l4.a_2.S(R.string.filter_essential_menu, c), VisibilityState.HIDDEN, c, 0x30)
                            c.p(false)
                        }
                        HideState.KEPT -> {
                            c.U(985430279)
                            VisibilityBadge(l4.a_2.S(R.string.filter_soft_saved, c), VisibilityState.KEPT, c, 0x30)
                            c.p(false)
                        }
                        else -> {
                            c.U(985433129)
                            c.p(false)
                        }
                    }
                }
            }
            else -> {
                if (((changed as Number).toInt() and 0x11) == 16 && c.B()) {
                    c.O()
                } else {
                    c.U(1980023395)
                    val summary = data as TagSummary
                    // The new-items badge appears only with a positive count; its group is closed
                    // whether or not the badge is shown.
                    if (summary.newCount() > 0) {
                        ChangeBadge(l4.a_2.S(R.string.notif_action_remind, c), ChangeKind.FIRST, c, 0x30)
                    }
                    c.p(false)

                    c.U(1980026865)
                    if (summary.keptCount() > 0) {
                        // The count picks the plural form and is also passed as the formatted
                        // argument.
                        val fmt = l4.a_2.N(R.plurals.settings_hidden_saved, summary.keptCount(),
                            arrayOf<Any?>(formatCount(summary.keptCount())), c)
                        VisibilityBadge(fmt, VisibilityState.KEPT, c, 0x30)
                    }
                    c.p(false)

                    if (summary.hasHidden()) {
                        VisibilityBadge(l4.a_2.S(R.string.filter_essential_menu, c), VisibilityState.HIDDEN, c, 0x30)
                    }
                }
            }
        }
        return Unit
    }
}
