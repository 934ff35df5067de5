/*
 * t records the incoming value in result and sets bit 31 of stateFlags by OR with
 * Integer.MIN_VALUE. It then calls FilteredItemsFlow.m with a null first argument and this object,
 * and returns its result.
 */
package app.series;

import app.player.ui3.FilteredItemsFlow;

public final class SeriesSaveContinuation extends c4.c_2 {
    public final FilteredItemsFlow dataSource;
    public int stateFlags;
    public Object result;

    public SeriesSaveContinuation(FilteredItemsFlow filteredItemsFlow, a4.d_2 continuation) {
        super(continuation);
        this.dataSource = filteredItemsFlow;
    }

    @Override
    public final Object t(Object obj) {
        this.result = obj;
        this.stateFlags |= Integer.MIN_VALUE;
        return this.dataSource.m(null, this);
    }
}
