/*
 * Builds one change row for an item-scope callback, with two layouts chosen by variant: 0 renames
 * SORT_AZ entries, and any other value uses the row label as it is. Both branches read the
 * ChangeRow at the given index, derive a subtitle through HideScreenKt.subtitleOf, build leading
 * content and a cached ChangeRowClick, and pass them with headerFocus and an icon to
 * HideScreenKt.listRow. Branch 0 passes 0 and the other branch passes 1 to SortOptionItemLambda
 * and ChangeRowClick, whatever the variant value.
 */
package app.ui.hide

class SortOptionItem(
    private val items: List<*>,
    private val selectedState: RowFocus,
    private val sectionTitle: String,
    private val headerFocus: f0.n_2,
    private val onSelect: Function2<*, *, *>,
    private val actions: ChannelHideViewModel,
    private val variant: Int
) : kotlin.jvm.internal.Lambda<Any?>(4), Function4<Any?, Any?, Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        // Only 0 is matched; every other variant, including negative values, runs the second
        // branch.
        when (variant) {
            0 -> {
                val itemScope = p1 as y.c_2
                val index = (p2 as Number).toInt()
                val composer = p3 as O.o_2
                val changed = (p4 as Number).toInt()
                var dirty: Int
                if ((changed and 6) == 0) {
                    dirty = (if (composer.f(itemScope)) 4 else 2) or changed
                } else {
                    dirty = changed
                }
                if ((changed and 0x30) == 0) {
                    dirty = dirty or (if (composer.d(index)) 32 else 16)
                }
                // With changed 0, dirty is 2 or 4 combined with 16 or 32, so it can never reach
                // 146. A row is therefore always built unless the caller sets bit 128.
                if ((dirty and 0x93) == 146 && composer.B()) {
                    composer.O()
                } else {
                    val row = items[index] as ChangeRow
                    composer.U(104455574)
                    composer.U(-1036671502)
                    // Only an op equal to "SORT_AZ" swaps the label for a string resource, and the
                    // extra U and p pair surrounds just this choice.
                    val name = if (row.change.getOp() == "SORT_AZ") l4.a_2.S(2131690160, composer) else row.label
                    composer.p(false)
                    val supporting = HideScreenKt.subtitleOf(row, composer)
                    val icon = l4.a_2.K()
                    val requesters = this.selectedState
                    val requester = requesters.requesterAt(index)
                    val leading = W.c_2.c(-14727650, composer, SortOptionItemLambda(row, 0))
                    composer.U(-1659187415)
                    val selectChanged = composer.f(this.onSelect)
                    val requestersChanged = composer.h(requesters) or selectChanged
                    // The index counts as changed unless the caller marked it stable
                    val indexChanged = ((((dirty and 0x70) xor 0x30) > 32 && composer.d(index)) || (dirty and 0x30) == 32) or requestersChanged
                    val actions = this.actions
                    // If the index bits of dirty are 32, indexChanged is true; 16 or 48 give false
                    // without asking composer.d; with 0 in those bits, composer.d(index) decides.
                    val shouldUpdate = indexChanged or composer.h(actions) or composer.f(row)
                    var onClick = composer.K()
                    // A stored click is reused unless the index, onSelect, selectedState, actions
                    // or the row changed, or composer.K() returns the O.k_2.a marker.
                    if (shouldUpdate || onClick === O.k_2.a) {
                        onClick = ChangeRowClick(this.onSelect, this.selectedState, index, actions, row, 0)
                        composer.e0(onClick)
                    }
                    val onRowClick = onClick as Function0<*>
                    composer.p(false)
                    HideScreenKt.listRow(leading, name, supporting, sectionTitle, headerFocus, icon, requester, onRowClick, composer, 6, 0)
                    composer.p(false)
                }
                return Unit
            }
            else -> {
                val itemScope = p1 as y.c_2
                val index = (p2 as Number).toInt()
                val composer = p3 as O.o_2
                val changed = (p4 as Number).toInt()
                var dirty: Int
                if ((changed and 6) == 0) {
                    dirty = (if (composer.f(itemScope)) 4 else 2) or changed
                } else {
                    dirty = changed
                }
                if ((changed and 0x30) == 0) {
                    dirty = dirty or (if (composer.d(index)) 32 else 16)
                }
                if ((dirty and 0x93) == 146 && composer.B()) {
                    composer.O()
                } else {
                    val row = items[index] as ChangeRow
                    composer.U(105202457)
                    // This branch has no SORT_AZ check, so every row shows its own label.
                    val name = row.label
                    val supporting = HideScreenKt.subtitleOf(row, composer)
                    val icon = l4.a_2.K()
                    val requesters = this.selectedState
                    val requester = requesters.requesterAt(index)
                    val leading = W.c_2.c(1271678535, composer, SortOptionItemLambda(row, 1))
                    composer.U(-1659163477)
                    val selectChanged = composer.f(this.onSelect)
                    val requestersChanged = composer.h(requesters) or selectChanged
                    // This is the same index test as the first branch, so both variants rebuild
                    // their click under identical conditions.
                    val indexChanged = ((((dirty and 0x70) xor 0x30) > 32 && composer.d(index)) || (dirty and 0x30) == 32) or requestersChanged
                    val actions = this.actions
                    val shouldUpdate = indexChanged or composer.h(actions) or composer.f(row)
                    var onClick = composer.K()
                    if (shouldUpdate || onClick === O.k_2.a) {
                        onClick = ChangeRowClick(this.onSelect, this.selectedState, index, actions, row, 1)
                        composer.e0(onClick)
                    }
                    val onRowClick = onClick as Function0<*>
                    composer.p(false)
                    HideScreenKt.listRow(leading, name, supporting, sectionTitle, headerFocus, icon, requester, onRowClick, composer, 6, 0)
                    composer.p(false)
                }
                return Unit
            }
        }
    }
}
