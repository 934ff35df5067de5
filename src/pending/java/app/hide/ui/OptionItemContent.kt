/*
 * Composes the option row for a given index. It takes the TagChip at that index from options,
 * marks it selected when its name equals the current selection key, and pairs it with a remembered
 * OptionClickHandler of the same kind. Kind 0 draws through android.support.v4.media.session.b_2.K
 * with a combined name-and-count text and a flagged badge. Any other kind draws through
 * showToggleRow with the name and the count passed as separate strings. Both branches return
 * W3.B_2.a.
 */
package app.hide.ui

import app.ui.hide.CategoriesUi
import app.ui.hide.ChannelHideInfo
import app.ui.hide.ScreenViewModel
import app.ui.hide.TagChip
import app.ui.hide.countLabel
import app.ui.hide.showToggleRow

class OptionItemContent(
    @JvmField val options: List<*>,
    @JvmField val state: ScreenViewModel,
    @JvmField val callbacks: ChannelHideInfo,
    @JvmField val settingsHolder: O.Y_2,
    @JvmField val kind: Int
) : kotlin.jvm.internal.s_2(4), j4.g_2 {
    override fun o(o: Any?, o1: Any?, o2: Any?, o3: Any?): Any? {
        when (kind) {
            0 -> {
                val scope = o as y.c_2
                val index = (o1 as Number).toInt()
                val composer = o2 as O.o_2
                val changedFlags = (o3 as Number).toInt()
                val flags: Int
                // Bits 4 or 2 are filled in from composer.f(scope) only when the caller left the 6
                // bits empty. The index bits 32 or 16 are filled in the same way from
                // composer.d(index) when the 0x30 bits are empty.
                if ((changedFlags and 6) == 0) {
                    flags = (if (composer.f(scope)) 4 else 2) or changedFlags
                } else {
                    flags = changedFlags
                }
                // The body is skipped only when the masked flags equal 146 (0x80, 0x10 and 0x02
                // set, 0x01 clear) and composer.B() is true. For example, changedFlags 0x80 with
                // both checks false gives 0x82, then 0x92, and 0x92 and 0x93 is 146.
                if (((if ((changedFlags and 0x30) == 0) flags or (if (composer.d(index)) 32 else 16) else flags) and 0x93) == 146 && composer.B()) {
                    composer.O()
                } else {
                    // An index outside options throws, and an entry that is not a TagChip fails
                    // the cast.
                    val option = options.get(index) as TagChip
                    composer.U(-1647696810)
                    val text = O0.s_2.r(option.name, " ", formatCount(option.count))
                    val settingsHolder = this.settingsHolder
                    val selected = (settingsHolder.value as CategoriesUi).selection.key == option.name
                    composer.U(-1022979016)
                    val state = this.state
                    val stateChanged = composer.h(state)
                    val callbacks = this.callbacks
                    val changed = stateChanged or composer.f(callbacks) or composer.f(settingsHolder) or composer.f(option)
                    var remembered = composer.K()
                    // A new OptionClickHandler replaces the stored one whenever state, callbacks,
                    // settingsHolder or option compares as changed, or when the stored value is
                    // the O.k_2.a marker. This way each row's click uses the option the row
                    // currently shows.
                    if (changed || remembered === O.k_2.a) {
                        val handler = OptionClickHandler(state, callbacks, option, settingsHolder, 0)
                        composer.e0(handler)
                        remembered = handler
                    }
                    val onClick = remembered as j4.a_2
                    composer.p(false)
                    android.support.v4.media.session.b_2.K(text, selected, false, onClick, if (option.flagged) OptionBadges.flagged else null, null, composer, 0, 36)
                    composer.p(false)
                }
                return W3.B_2.a
            }
            else -> {
                val scope = o as y.c_2
                val index = (o1 as Number).toInt()
                val composer = o2 as O.o_2
                val changedFlags = (o3 as Number).toInt()
                val flags: Int
                if ((changedFlags and 6) == 0) {
                    flags = (if (composer.f(scope)) 4 else 2) or changedFlags
                } else {
                    flags = changedFlags
                }
                if (((if ((changedFlags and 0x30) == 0) flags or (if (composer.d(index)) 32 else 16) else flags) and 0x93) == 146 && composer.B()) {
                    composer.O()
                } else {
                    val option = options.get(index) as TagChip
                    composer.U(864754650)
                    val name = option.name
                    val countText = countLabel(option.count)
                    val settingsHolder = this.settingsHolder
                    // Selection is recomputed from the settings holder each time this body runs,
                    // so a changed key re-marks the row.
                    val selected = (settingsHolder.value as CategoriesUi).selection.key == option.name
                    composer.U(1967560937)
                    val state = this.state
                    val stateChanged = composer.h(state)
                    val callbacks = this.callbacks
                    val changed = stateChanged or composer.f(callbacks) or composer.f(settingsHolder) or composer.f(option)
                    var remembered = composer.K()
                    if (changed || remembered === O.k_2.a) {
                        // This branch builds the handler with kind 1 to match the row kind, and
                        // that handler makes the same setSectionSearch call as kind 0.
                        val handler = OptionClickHandler(state, callbacks, option, settingsHolder, 1)
                        composer.e0(handler)
                        remembered = handler
                    }
                    val onClick = remembered as j4.a_2
                    composer.p(false)
                    showToggleRow(name, countText, selected, option.flagged, null, onClick, composer, 0, 16)
                    composer.p(false)
                }
                return W3.B_2.a
            }
        }
    }
}
