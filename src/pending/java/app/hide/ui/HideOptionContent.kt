/*
 * Renders one of three composable bodies, chosen by a kind tag fixed at construction. Kinds 0 and
 * 1 draw a chip labelled with a looked-up string plus the formatted count. The chip is selected
 * when the current filter equals this option's filter, and it carries an ActionCallback2. Kind 2
 * lays out a reminder card in three parts: an upper-cased header row, a content row with logo,
 * title and subtitle, and an option row with two choices and a count.
 */
package app.hide.ui

import app.ui.hide.CategoryDetailUi
import app.ui.hide.FilterType
import com.telvivik.player.data.hide.VisibilityFilter
import app.settings.ActionCallback2
import app.ui.hide.ScreenViewModel
import app.ui.hide.ChangesUi
import alerts.reminder.ProgramReminder
import app.theme.AppFonts
import app.theme.TypographyValues

/**
 * item, holder and value change meaning with kind. For 0 they hold the detail, filter and view
 * model; for 1 the filter type, changes holder and view model; for 2 the header, reminder and
 * caption.
 */
class HideOptionContent private constructor(
    val kind: Int,
    val index: Int,
    val count: Int,
    val item: Any,
    val holder: Any,
    val value: Any,
) : j4.f_2 {
    /**
     * In kind 0 the current filter is read from detail on every call, not captured here.
     */
    constructor(index: Int, count: Int, detail: CategoryDetailUi, filter: VisibilityFilter, viewModel: ScreenViewModel) : this(0, index, count, detail, filter, viewModel)
    /**
     * In kind 1, changes is stored as holder and its value is read on every call, while viewModel
     * becomes value.
     */
    constructor(index: Int, count: Int, filterType: FilterType, viewModel: ScreenViewModel, changes: O.Y_2<ChangesUi>) : this(1, index, count, filterType, changes, viewModel)
    /**
     * In kind 2, index selects which of the two options is marked, and count fills the count
     * caption.
     */
    constructor(header: String, reminder: ProgramReminder, caption: String, index: Int, count: Int) : this(2, index, count, header, reminder, caption)

    override fun f(
        receiver: Any?,
        composerArg: Any?,
        flags: Any?,
    ): Any {
        // The primary constructor is private and the three secondary ones pass 0, 1 or 2, so the
        // else branch only runs for kind 2.
        when (kind) {
            0 -> {
                val composer = composerArg as O.o_2
                // The body is skipped only when bits 0 and 4 of flags read exactly 16 and B()
                // agrees. Flags 16 can skip, while flags 17 or 0 always draw.
                if (((flags as Number).toInt() and 0x11) == 16 && composer.B()) {
                    composer.O()
                } else {
                    // In kinds 0 and 1, index is passed to l4.a_2.S the same way the literal ids
                    // are in kind 2. A space and HideTextFormat.formatCount(count) are appended to
                    // that string.
                    val label =
                        (
                            l4.a_2.S(
                                index,
                                composer,
                            ) + " " + HideTextFormat.formatCount(count)
                        )
                    val filter = holder as VisibilityFilter
                    val parameter = item as CategoryDetailUi
                    // Selection compares with ==, so it follows the equals of VisibilityFilter.
                    val selection = parameter.filter == filter
                    composer.U(490180340)
                    val viewModel = value as ScreenViewModel
                    // The cached callback is rebuilt only when the view model or filter changed or
                    // nothing usable is cached. Code 19 is passed here, where kind 1 passes 20.
                    val changed =
                        composer.h(viewModel) or composer.f(filter)
                    var remembered =
                        composer.K()
                    if (changed || remembered === O.k_2.a) {
                        remembered =
                            ActionCallback2(
                                viewModel,
                                filter,
                                19,
                            )
                        composer.e0(remembered)
                    }
                    val selectChannelTab =
                        remembered as j4.a_2
                    composer.p(false)
                    android.support.v4.media.session.b_2.K(
                        label,
                        selection,
                        false,
                        selectChannelTab,
                        null,
                        null,
                        composer,
                        0,
                        52,
                    )
                }
            }

            1 -> {
                val composer = composerArg as O.o_2
                if (((flags as Number).toInt() and 0x11) == 16 && composer.B()) {
                    composer.O()
                } else {
                    val label =
                        (
                            l4.a_2.S(
                                index,
                                composer,
                            ) + " " + HideTextFormat.formatCount(count)
                        )
                    // holder is cast to O.Y_2 and its value to ChangesUi on every draw, so a
                    // holder of another type throws ClassCastException.
                    val current = ((holder as O.Y_2<*>).value as ChangesUi).filter
                    val filterType = item as FilterType
                    val selection = current == filterType
                    composer.U(-1673144074)
                    val viewModel = value as ScreenViewModel
                    // This uses the same caching as kind 0, keyed on viewModel and filterType.
                    val changed =
                        composer.h(viewModel) or composer.f(filterType)
                    var remembered =
                        composer.K()
                    if (changed || remembered === O.k_2.a) {
                        remembered =
                            ActionCallback2(viewModel, filterType, 20)
                        composer.e0(remembered)
                    }
                    val selectChannelTab =
                        remembered as j4.a_2
                    composer.p(false)
                    android.support.v4.media.session.b_2.K(
                        label,
                        selection,
                        false,
                        selectChannelTab,
                        null,
                        null,
                        composer,
                        0,
                        52,
                    )
                }
            }

            else -> {
                val composer = composerArg as O.o_2
                if (((flags as Number).toInt() and 0x11) == 16 && composer.B()) {
                    composer.O()
                } else {
                    // The same setup runs for each of the four nodes below. It reads P_3, m() and
                    // the a0.a_2.d modifier, calls Y(), then calls l(constructor) when O_3 is true
                    // or h0() otherwise. It then sets the policy, locals, hash and modifier, and a
                    // matching p(true) must close the node.
                    val centerVertically = a0.b_2.n
                    val modifier = a0.l_2.a

                    // Header row: icon and upper-cased header text
                    val headerPolicy = x.g0_2.b(x.i_2.g(10f), centerVertically, composer, 54)
                    val headerHash = composer.P_3
                    val headerLocals = composer.m()
                    val headerModifier = a0.a_2.d(composer, modifier)
                    val constructor = z0.j_2.b
                    composer.Y()
                    if (composer.O_3) {
                        composer.l(constructor)
                    } else {
                        composer.h0()
                    }
                    val setMeasurePolicy = z0.j_2.f
                    O.c_2.a0(composer, setMeasurePolicy, headerPolicy)
                    val setLocals = z0.j_2.e
                    O.c_2.a0(composer, setLocals, headerLocals)
                    val setHash = z0.j_2.g
                    // The hash is set only when O_3 is true or K() differs from headerHash.
                    if (composer.O_3 || composer.K() != headerHash) {
                        p2.c_2.y(headerHash, composer, headerHash, setHash)
                    }
                    val setModifier = z0.j_2.d
                    O.c_2.a0(composer, setModifier, headerModifier)
                    val icon = b2.I_2.C()
                    W1.f_2.a(icon, null, androidx.compose.foundation.layout.c_2.l(modifier, 22f), TypographyValues.accent(), composer, 432)
                    // Kotlin's uppercase() uses the root locale, so the header casing does not
                    // depend on the device language.
                    val header = (item as String).uppercase()
                    val bodyFont = AppFonts.body
                    W1.l_2.b(header, null, TypographyValues.accent()
                        , O3.c_2.W(16), null, N0.y_2.l, bodyFont, O3.c_2.V(1.4), null, null, 0L, 0, false, 0, 0, null, null, composer
                        , 14355456, 0, 130834)
                    // Closes the header row before the 16f element that sits between it and the
                    // content row.
                    composer.p(true)
                    x.c_2.b(composer, androidx.compose.foundation.layout.c_2.f(modifier, 16f))

                    // Content row: channel logo and a column with title and subtitle
                    val contentPolicy = x.g0_2.b(x.i_2.g(20f), centerVertically, composer, 54)
                    val contentHash = composer.P_3
                    val contentLocals = composer.m()
                    val contentModifier = a0.a_2.d(composer, modifier)
                    composer.Y()
                    if (composer.O_3) {
                        composer.l(constructor)
                    } else {
                        composer.h0()
                    }
                    O.c_2.a0(composer, setMeasurePolicy, contentPolicy)
                    O.c_2.a0(composer, setLocals, contentLocals)
                    if (composer.O_3 || composer.K() != contentHash) {
                        p2.c_2.y(contentHash, composer, contentHash, setHash)
                    }
                    O.c_2.a0(composer, setModifier, contentModifier)
                    val rowScope = x.j0_2.a
                    val reminder = holder as ProgramReminder
                    val logo = reminder.logo
                    val channelName = reminder.channelName
                    P.G_2.e(logo, channelName, composer, 0)
                    val columnWeight = rowScope.a(modifier, 1.0f, true)
                    val columnPolicy = x.t_2.a(x.i_2.c, a0.b_2.p, composer, 0)
                    val columnHash = composer.P_3
                    val columnLocals = composer.m()
                    val columnModifier = a0.a_2.d(composer, columnWeight)
                    composer.Y()
                    if (composer.O_3) {
                        composer.l(constructor)
                    } else {
                        composer.h0()
                    }
                    O.c_2.a0(composer, setMeasurePolicy, columnPolicy)
                    O.c_2.a0(composer, setLocals, columnLocals)
                    if (composer.O_3 || composer.K() != columnHash) {
                        p2.c_2.y(columnHash, composer, columnHash, setHash)
                    }
                    O.c_2.a0(composer, setModifier, columnModifier)
                    // A blank title falls back to the channel name
                    var title: String? = reminder.title
                    // If V0 holds for the title and channelName is null, title stays null.
                    // titleText below then falls back to the string from l4.a_2.S(2131689497).
                    if (title != null) {
                        if (s4.m_2.V0(title)) {
                            title = null
                        }
                        if (title == null) {
                            title = channelName
                        }
                    } else {
                        title = channelName
                    }
                    composer.U(-1797454188)
                    val titleText = title ?: l4.a_2.S(2131689497, composer)
                    composer.p(false)
                    W1.l_2.b(titleText, null, TypographyValues.titleColor
                        , O3.c_2.W(29), null, N0.y_2.k, AppFonts.heading, 0L, null, null, O3.c_2.W(36), 2, false, 2, 0, null, null, composer, 1772928, 3126, 119698)
                    // channelLabel is null when the channel name is null or V0 holds for it, so
                    // null is passed on in place of the raw name.
                    val channelLabel = if (channelName == null || s4.m_2.V0(channelName)) null else channelName
                    // value is cast to String here as the caption from the kind 2 constructor. It
                    // and channelLabel go through X3.m_2.q0 and X3.l_2.O0, with " · " as the
                    // separator argument.
                    W1.l_2.b(X3.l_2.O0(X3.m_2.q0(value as String, channelLabel), " · ", null, null, null, 62)
                        , androidx.compose.foundation.layout.a_2.n(modifier, 0.0f, 4f, 0.0f, 0.0f, 13), TypographyValues.subtitleColor
                        , O3.c_2.W(17), null, null, bodyFont, 0L, null, null, 0L, 2, false, 1, 0, null, null, composer
                        , 1576368, 3120, 120752)
                    // The first p(true) closes the text column and the second closes the content
                    // row.
                    composer.p(true)
                    composer.p(true)
                    x.c_2.b(composer, androidx.compose.foundation.layout.c_2.f(modifier, 24f))

                    // Option row: two choices and the item count
                    val optionPolicy = x.g0_2.b(x.i_2.g(14f), centerVertically, composer, 54)
                    val optionHash = composer.P_3
                    val optionLocals = composer.m()
                    val optionModifier = a0.a_2.d(composer, modifier)
                    composer.Y()
                    if (composer.O_3) {
                        composer.l(constructor)
                    } else {
                        composer.h0()
                    }
                    O.c_2.a0(composer, setMeasurePolicy, optionPolicy)
                    O.c_2.a0(composer, setLocals, optionLocals)
                    if (composer.O_3 || composer.K() != optionHash) {
                        p2.c_2.y(optionHash, composer, optionHash, setHash)
                    }
                    O.c_2.a0(composer, setModifier, optionModifier)
                    // The first option is marked when index is 0 and the second when index is 1,
                    // and any other index marks neither. The third argument also differs: true for
                    // the first option, false for the second.
                    P.G_2.c(l4.a_2.S(2131689496, composer), index == 0
                        , true, composer, 384)
                    P.G_2.c(l4.a_2.S(2131689479
                        , composer), index == 1, false, composer, 384)
                    x.c_2.b(composer, rowScope.a(modifier, 1.0f, true))
                    // count is the only format argument given to l4.a_2.T with id 2131689477.
                    W1.l_2.b(l4.a_2.T(2131689477, arrayOf<Any>(count), composer)
                        , null, TypographyValues.captionColor
                        , O3.c_2.W(14), null, null, bodyFont, 0L, null, null, 0L, 0, false, 0, 0, null, null
                        , composer, 1576320, 0, 130994)
                    composer.p(true)
                }
            }
        }
        return Unit
    }
}
