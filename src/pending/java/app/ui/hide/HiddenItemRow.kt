/*
 * Renders one hidden group as a list row for an item-scope callback that takes a scope, an index,
 * a composer and a change mask. It reads the HiddenGroup at the index and builds leading content,
 * a title and a supporting line from the channel and hidden counts. It then passes these, with a
 * cached click action, to HideScreenKt.listRow.
 */
package app.ui.hide

import com.telvivik.player.data.hide.HiddenGroup
import common.GroupLeading

class HiddenItemRow(
    private val items: List<*>,
    private val sectionTitle: String,
    private val useHeaderFocus: Boolean,
    private val headerFocus: f0.n_2,
    private val selectedState: RowFocus,
    private val onOpen: Function2<*, *, *>,
    private val actions: ChannelHideViewModel
) : kotlin.jvm.internal.Lambda<Any?>(4), Function4<Any?, Any?, Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        val itemScope = p1 as y.c_2
        val index = (p2 as Number).toInt()
        val composer = p3 as O.o_2
        val changed = (p4 as Number).toInt()
        var dirty: Int
        // Bits come from composer.f or composer.d only when the caller left that slot blank: 6 for
        // the scope, 0x30 for the index.
        if ((changed and 6) == 0) {
            dirty = (if (composer.f(itemScope)) 4 else 2) or changed
        } else {
            dirty = changed
        }
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composer.d(index)) 32 else 16)
        }
        // With changed 0 and both checks false, dirty is 2 or 16, which is 18; 18 and 0x93 is 18,
        // not 146, so the row is built. The skip path needs bit 128 from the caller.
        if ((dirty and 0x93) == 146 && composer.B()) {
            composer.O()
        } else {
            val group = items[index] as HiddenGroup
            composer.U(106043208)
            val leading = W.c_2.c(-600247870, composer, GroupLeading(group, 1))
            val title = group.title()
            val channelsText = l4.a_2.N(2131623948, group.channelCount(), arrayOf<Any?>(HideScreenKt.formatCount(group.channelCount())), composer)
            composer.U(-1659137292)
            // The hidden part exists only for a positive hiddenCount, so a count of 0 leaves
            // channelsText alone with no " · " separator.
            val hiddenText = if (group.hiddenCount() > 0) {
                l4.a_2.N(2131623949, group.hiddenCount(), arrayOf<Any?>(HideScreenKt.formatCount(group.hiddenCount())), composer)
            } else {
                null
            }
            composer.p(false)
            val supportingText = listOfNotNull(channelsText, hiddenText).joinToString(" \u00b7 ")
            val focus = if (this.useHeaderFocus) headerFocus else null
            val requesters = this.selectedState
            val requester = requesters.requesterAt(index)
            composer.U(-1659126095)
            val openChanged = composer.f(this.onOpen)
            val requestersChanged = composer.h(requesters) or openChanged
            // The index counts as changed unless the caller marked it stable
            val indexChanged = ((((dirty and 0x70) xor 0x30) > 32 && composer.d(index)) || (dirty and 0x30) == 32) or requestersChanged
            val actions = this.actions
            val shouldUpdate = indexChanged or composer.h(actions) or composer.f(group)
            var onClick = composer.K()
            // A new GroupRowClick is made when any compared input changed or composer.K() returned
            // the O.k_2.a marker; otherwise the stored one is reused.
            if (shouldUpdate || onClick === O.k_2.a) {
                onClick = GroupRowClick(this.onOpen, this.selectedState, index, actions, group, 0)
                composer.e0(onClick)
            }
            val onRowClick = onClick as Function0<*>
            composer.p(false)
            HideScreenKt.listRow(leading, title, supportingText, sectionTitle, focus, null, requester, onRowClick, composer, 6, 32)
            composer.p(false)
        }
        return Unit
    }
}
