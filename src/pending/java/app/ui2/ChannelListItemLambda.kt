/*
 * Renders one indexed list entry as a selectable item. Kind 0 shows a CatchupDay and selects by
 * index in a MutableIntState, and any other kind shows a CategoryUi and selects by id in a
 * MutableState. invoke first folds the scope and index into the caller's changed bits, then either
 * skips or emits the entry with a remembered click.
 */
package app.ui2

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import app.channels2.CategoryUi
import com.telvivik.player.data.catchup.CatchupDay
import kotlin.jvm.internal.Lambda

/**
 * items must be non-null and cover the index; selectedState must be a MutableIntState for kind 0.
 */
class ChannelListItemLambda(val items: List<*>?, val selectedState: MutableState<*>?, val kind: Int) : Lambda<Any?>(4), Function4<Any?, Any?, Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        val scope = p1 as y.c_2?
        val index = (p2 as Number).toInt()
        val composer = p3 as Composer
        val changed = (p4 as Number).toInt()
        // When the caller left them unset, composer.changed fills the scope bits with 4 or 2 and
        // the index bits with 32 or 16.
        var dirty = if ((changed and 6) == 0) (if (composer.changed(scope)) 4 else 2) or changed else changed
        if ((changed and 0x30) == 0) {
            dirty = dirty or if (composer.changed(index)) 32 else 16
        }
        return when (kind) {
            0 -> {
                // The entry is skipped only when the bits under 0x93 equal 146 (128+16+2); a
                // changed index sets 32 instead of 16 and always recomposes.
                if ((dirty and 0x93) == 146 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val entry = items!![index] as CatchupDay?
                    composer.startReplaceGroup(-87396147)
                    val label = O0.D_2.x(entry, composer)
                    val state = selectedState as MutableIntState
                    val selected = index == state.intValue
                    composer.startReplaceGroup(689919010)
                    // The click action is rebuilt when the index changed
                    val invalid = (((dirty and 0x70) xor 0x30) > 32 && composer.changed(index)) || (dirty and 0x30) == 32
                    var remembered = composer.rememberedValue()
                    if (invalid || remembered === Composer.Empty) {
                        remembered = SelectDayAction(index, state)
                        composer.updateRememberedValue(remembered)
                    }
                    val onClick = remembered as () -> Unit
                    composer.endReplaceGroup()
                    android.support.v4.media.session.b_2.K(label, selected, false, onClick, null, null, composer, 0, 52)
                    composer.endReplaceGroup()
                }
                Unit
            }
            else -> {
                if ((dirty and 0x93) == 146 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val item = items!![index] as CategoryUi
                    composer.startReplaceGroup(-1586030665)
                    val name = item.name
                    // Selection compares the state's value with the category id; selectedState!!
                    // throws if the state is null.
                    val selected = (selectedState!!.value as String?) == item.id
                    composer.startReplaceGroup(-466802696)
                    val itemChanged = composer.changed(item)
                    var remembered = composer.rememberedValue()
                    if (itemChanged || remembered === Composer.Empty) {
                        remembered = StateUpdateAction(item, selectedState, 9)
                        composer.updateRememberedValue(remembered)
                    }
                    val onClick = remembered as () -> Unit
                    composer.endReplaceGroup()
                    android.support.v4.media.session.b_2.K(name, selected, false, onClick, null, null, composer, 0, 52)
                    composer.endReplaceGroup()
                }
                Unit
            }
        }
    }
}
