/*
 * Wraps a source flow. On each collection it hands the source's values to a new FilteredItemsFlow
 * built from the downstream collector, the filter id, the filter values and a mode: 0 for kind 0,
 * and 1 for any other kind. Nothing runs until collect is called.
 */
package app.player.ui3;

import java.util.List;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class SearchFlow implements Flow {

    public final int kind;
    public final Flow source;

    public final Long filterId;
    public final List filterValues;

    public SearchFlow(Flow source, Long filterId, List filterValues, int kind) {
        this.kind = kind;
        this.source = source;
        this.filterId = filterId;
        this.filterValues = filterValues;
    }

    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        switch (this.kind) {
            case 0:
                FilteredItemsFlow filteredItemsFlow = new FilteredItemsFlow(flowCollector, this.filterId, this.filterValues, 0);
                Object collected = this.source.collect(filteredItemsFlow, continuation);
                Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                Object unit = Unit.INSTANCE;
                // If the source's collect suspended, the suspension marker is passed up so the
                // caller is resumed later. Otherwise collection has finished and Unit is returned.
                return collected == suspended ? collected : unit;
            default:
                FilteredItemsFlow filteredItemsFlow2 = new FilteredItemsFlow(flowCollector, this.filterId, this.filterValues, 1);
                Object collected2 = this.source.collect(filteredItemsFlow2, continuation);
                Object suspended2 = CoroutineSingletons.COROUTINE_SUSPENDED;
                Object unit2 = Unit.INSTANCE;
                return collected2 == suspended2 ? collected2 : unit2;
        }
    }
}
