/*
 * Builds the lazy list for the hidden-items screen from three groups: the TagSummary items,
 * reordered by the group when one is present, and the profile's rank-zero tags split by isCountry.
 * Each group becomes a run of keyed rows. Headers with constant keys go between groups only when
 * the groups around them are non-empty. All three row lambdas receive the same callbacks, loader,
 * controller, view model and total row count.
 */
package app.ui.hide

import A4.IdentityMapper
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import app.player.sync.IndexedKeys
import app.state2.ActionBlock
import app.ui2.ListIndexAccessor
import com.telvivik.player.data.hide.TagSummary
import h0.KeyedItems
import kotlin.Function2

private class BuildHiddenSections(
    private val group: MovingState?,
    private val items: ArrayList<TagSummary>,
    private val stateHolder: MutableState<ActiveProfileSource>,
    private val loader: ActionBlock,
    private val headerState: MutableState<Any?>,
    private val controller: ScreenNavigator,
    private val context: ScreenViewModel,
) : Function2<LazyListScope, HideScreenCallbacks, Unit> {
    override fun invoke(scope: LazyListScope, callbacks: HideScreenCallbacks) {
        // Follows the group's code order; codes without a matching item are skipped
        val payload = if (group != null) {
            group.listWithKeyMovedToIndex().mapNotNull { code -> items.firstOrNull { it.code == code } }
        } else {
            items
        }
        // Both filters read stateHolder.value again, and a tag with a nonzero firstRank lands in
        // neither list.
        val byCategory = stateHolder.value.run { tags.filter { it.firstRank == 0 && it.isCountry } }
        val byGrid = stateHolder.value.run { tags.filter { it.firstRank == 0 && !it.isCountry } }
        // This is a total row count across the groups, not a boolean: for example, 2 payload rows,
        // 1 category row and 0 grid rows give 3.
        val hasContent = byCategory.size + payload.size + byGrid.size
        if (payload.isNotEmpty()) {
            scope.item(key = "first-header", content = PRIMARY)
            scope.items(
                count = payload.size,
                key = KeyedItems(IdentityMapper(24), payload, 16),
                contentType = ListIndexAccessor(26, payload),
                itemContent = HiddenListItemLambda(payload, callbacks, group, loader, headerState, controller, context, hasContent, stateHolder),
            )
            // This header appears only after a non-empty first section, so with an empty payload
            // the category rows start without any header.
            if (byCategory.isNotEmpty() || byGrid.isNotEmpty()) {
                scope.item(key = "rest-header", content = SECONDARY)
            }
        }
        // These rows are emitted unconditionally, and with zero tags this adds no rows.
        scope.items(
            count = byCategory.size,
            key = KeyedItems(FlowMapper(0), byCategory, 17),
            contentType = IndexedKeys(13, byCategory),
            itemContent = HiddenListItemLambda(byCategory, payload, callbacks, loader, group, controller, hasContent, stateHolder, context),
        )
        if (byGrid.isNotEmpty()) {
            scope.item(key = "others-header", content = TERTIARY)
            scope.items(
                count = byGrid.size,
                key = KeyedItems(FlowMapper(1), byGrid, 18),
                contentType = IndexedKeys(14, byGrid),
                itemContent = HiddenGridItemLambda(byGrid, payload, byCategory, callbacks, loader, group, controller, hasContent, stateHolder, context),
            )
        }
    }
}
