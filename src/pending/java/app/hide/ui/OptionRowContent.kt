package app.hide.ui

import app.ui.hide.CategoriesUi
import app.ui.hide.ChannelHideInfo
import app.ui.hide.ScreenViewModel
import app.ui.hide.countLabel
import app.ui.hide.showToggleRow

class OptionRowContent(
    @JvmField val state: ScreenViewModel,
    @JvmField val callbacks: ChannelHideInfo,
    @JvmField val settingsHolder: O.Y_2,
    @JvmField val kind: Int
) : j4.f_2 {
    override fun f(o: Any?, o1: Any?, o2: Any?): Any? {
        when (kind) {
            0 -> {
                val composer = o1 as O.o_2
                // Skipping happens only when the flags have 0x10 set and 0x01 clear and
                // composer.B() is true: 16 qualifies, but 17 or 0 does not.
                if (((o2 as Number).toInt() and 0x11) == 16 && composer.B()) {
                    composer.O()
                } else {
                    val label = l4.a_2.S(2131689914, composer)
                    val settings: O.P0_2 = settingsHolder
                    // The combined text is built from the label, a space and
                    // formatCount(totalCount), the same pattern as the kind 0 option rows in
                    // OptionItemContent.
                    val text = O0.s_2.r(label, " ", formatCount((settings.value as CategoriesUi).totalCount))
                    val allSelected = (settings.value as CategoriesUi).selection.key == null
                    composer.U(-1022986743)
                    val state = this.state
                    val stateChanged = composer.h(state)
                    val callbacks = this.callbacks
                    // Only state and callbacks are compared, so a change in settingsHolder alone
                    // keeps the stored ScreenActionHandler.
                    val changed = stateChanged or composer.f(callbacks)
                    var remembered = composer.K()
                    if (changed || remembered === O.k_2.a) {
                        remembered = ScreenActionHandler(state, callbacks, 2)
                        composer.e0(remembered)
                    }
                    val onClick = remembered as j4.a_2
                    composer.p(false)
                    android.support.v4.media.session.b_2.K(text, allSelected, false, onClick, null, null, composer, 0, 52)
                }
                return W3.B_2.a
            }
            1 -> {
                val composer = o1 as O.o_2
                if (((o2 as Number).toInt() and 0x11) == 16 && composer.B()) {
                    composer.O()
                } else {
                    val label = l4.a_2.S(2131689907, composer)
                    val settings: O.P0_2 = settingsHolder
                    val text = O0.s_2.r(label, " ", formatCount((settings.value as CategoriesUi).noneCount))
                    val noneSelected = (settings.value as CategoriesUi).selection.key == "\u0000none"
                    composer.U(-1022963850)
                    val state = this.state
                    val stateChanged = composer.h(state)
                    val callbacks = this.callbacks
                    val changed = stateChanged or composer.f(callbacks)
                    var remembered = composer.K()
                    if (changed || remembered === O.k_2.a) {
                        remembered = ScreenActionHandler(state, callbacks, 3)
                        composer.e0(remembered)
                    }
                    val onClick = remembered as j4.a_2
                    composer.p(false)
                    android.support.v4.media.session.b_2.K(text, noneSelected, false, onClick, null, null, composer, 0, 52)
                }
                return W3.B_2.a
            }
            else -> {
                val composer = o1 as O.o_2
                if (((o2 as Number).toInt() and 0x11) == 16 && composer.B()) {
                    composer.O()
                } else {
                    // This kind uses the same string resource as kind 1 but passes label and count
                    // separately, and it passes 3072 where the other rows pass 0.
                    val label = l4.a_2.S(2131689907, composer)
                    val settings: O.P0_2 = settingsHolder
                    val countText = countLabel((settings.value as CategoriesUi).noneCount)
                    val noneSelected = (settings.value as CategoriesUi).selection.key == "\u0000none"
                    composer.U(1967572423)
                    val state = this.state
                    val stateChanged = composer.h(state)
                    val callbacks = this.callbacks
                    val changed = stateChanged or composer.f(callbacks)
                    var remembered = composer.K()
                    if (changed || remembered === O.k_2.a) {
                        remembered = ScreenActionHandler(state, callbacks, 9)
                        composer.e0(remembered)
                    }
                    val onClick = remembered as j4.a_2
                    composer.p(false)
                    showToggleRow(label, countText, noneSelected, false, null, onClick, composer, 3072, 16)
                }
                return W3.B_2.a
            }
        }
    }
}
