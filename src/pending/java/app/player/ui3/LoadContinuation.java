/*
 * Resume state for FilteredItemsFlow.emit. When resumed, t stores the result, sets the sign bit of
 * label, and calls emit again with a null value and this object.
 */
package app.player.ui3;

import kotlin.coroutines.Continuation;

public final class LoadContinuation extends c4.c_2 {

    public int label;

    public Object result;

    public final FilteredItemsFlow collector;

    public LoadContinuation(FilteredItemsFlow filteredItemsFlow, Continuation continuation) {
        super(continuation);
        this.collector = filteredItemsFlow;
    }

    @Override
    public final Object t(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
