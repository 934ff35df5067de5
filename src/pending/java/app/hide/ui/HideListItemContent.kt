/*
 * Draws one channel row of a reorderable list for the position given as p2, which indexes items.
 * The row's uid is compared with the selector's searchQuery value to find the active item, and it
 * is looked up in selectedUids to get its index. Only the active item gets an extra layer built
 * from a ReorderBlock. A DraggedItemLayout keyed on that flag and spacing shapes every row. The
 * result, together with the row data, goes to HideListRowContent, which b_2.I draws inside the
 * combined modifier.
 */
package app.hide.ui

import androidx.compose.ui.ZIndexElement
import app.reorder.ReorderBlock
import app.ui.hide.ChannelItemRow
import app.ui.hide.ScreenViewModel
import app.ui.hide.CategoryDetailUi

class HideListItemContent(
    val items: List<Any?>,
    val selector: PinnedItemPlacer,
    val selectedUids: ArrayList<Any?>,
    val spacing: Float,
    val provider: CategoryDetailUi,
    val enabled: Boolean,
    val state: ScreenViewModel,
    val onClick: j4.c_2,
) : kotlin.jvm.internal.s_2(4), j4.g_2 {
    override fun o(
        p1: Any?,
        p2: Any?,
        p3: Any?,
        p4: Any?,
    ): Any {
        val itemScope = p1 as y.c_2
        val slots = (p2 as Number).toInt()
        val value = p3 as O.o_2
        val flags = (p4 as Number).toInt()
        // Bits 1–2 are filled from value.f(itemScope) only when the caller left them clear. With
        // flags 0, an f that is true gives 4 and an f that is false gives 2.
        val dirty = if ((flags and 6) == 0) (if (value.f(itemScope)) 4 else 2) or flags else flags
        val checked = if ((flags and 0x30) == 0) dirty or (if (value.d(slots)) 32 else 16) else dirty
        // Work is skipped only when the masked bits equal 146, which means f and d both false plus
        // bit 128. For flags 128, dirty is 130 and checked is 146, and then B() decides.
        if ((checked and 0x93) == 146 && value.B()) {
            value.O()
        } else {
            val row = items[slots] as ChannelItemRow
            value.U(-878768016)
            // The searchQuery value is cast to String, so any other value type throws here.
            val kind = (selector.searchQuery.value as String) == row.entity.uid
            // indexOf is -1 when the row's uid is not in selectedUids.
            val indexOf = selectedUids.indexOf(row.entity.uid)
            var layer: a0.o_2 = a0.l_2.a
            val modifier = androidx.compose.foundation.layout.a_2.n(
                androidx.compose.foundation.layout.c_2.d(a0.l_2.a, 1.0f),
                0.0f, 0.0f, 0.0f, 6f, 7
            )
            value.U(-1690908192)
            val composerEmpty = O.k_2.a
            // The item matching the selector's uid is drawn on its own layer
            if (kind) {
                val element = ZIndexElement()
                value.U(-1690906718)
                val uidsChanged = value.h(selectedUids)
                var block = value.K()
                // A new ReorderBlock is stored only when selectedUids changed or nothing usable
                // was cached. Otherwise the cached block is reused.
                if (uidsChanged || block === composerEmpty) {
                    block = ReorderBlock(selector, selectedUids, 1)
                    value.e0(block)
                }
                val layerBlock = block as j4.c_2
                value.p(false)
                layer = androidx.compose.ui.graphics.a_2.a(element, layerBlock)
            }
            value.p(false)
            val combined = modifier.d(layer)
            value.U(-1690903373)
            val changed = value.g(kind) or value.c(spacing)
            var ref = value.K()
            // DraggedItemLayout is rebuilt when the active flag or spacing changes, so a row that
            // stops being active gets a new layout block.
            if (changed || ref === composerEmpty) {
                ref = DraggedItemLayout(kind, selector, spacing)
                value.e0(ref)
            }
            val measureBlock = ref as j4.c_2
            value.p(false)
            val layoutModifier = androidx.compose.ui.layout.a_2.e(combined, measureBlock)
            val content = HideListRowContent(
                row,
                provider,
                enabled,
                selector,
                indexOf,
                selectedUids,
                state,
                kind,
                onClick
            )
            android.support.v4.media.session.b_2.I(
                layoutModifier, null, null,
                false,
                0.0f,
                0L,
                W.c_2.c(
                    1787134170, value,
                    content
                ),
                value, 1572864,
                62
            )
            value.p(false)
        }
        return Unit
    }
}
