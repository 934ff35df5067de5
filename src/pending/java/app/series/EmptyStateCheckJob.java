/*
 * Coroutine body that picks a default series: when no item is selected, it selects the first entry
 * of the full list through the view model. Both values are read from Compose MutableState objects
 * captured at construction. create and invoke follow the usual pattern of building a fresh
 * instance and running invokeSuspend once.
 */
package app.series;

import app.channels.ResultKt;
import app.data.model.Channel;

import collections.CollectionUtils;

import java.util.List;

public final class EmptyStateCheckJob extends app.lambda.SuspendLambda implements functions.Function2 {
    public final runtime.MutableState allItems;
    public final runtime.MutableState item;
    public final SeriesViewModel3 viewModel;

    public EmptyStateCheckJob(SeriesViewModel3 seriesViewModel3, runtime.MutableState mutableState, runtime.MutableState mutableState2, coroutines.Continuation continuation) {
        super(2, continuation);
        this.viewModel = seriesViewModel3;
        this.item = mutableState;
        this.allItems = mutableState2;
    }

    @Override
    public final coroutines.Continuation create(coroutines.Continuation continuation, Object obj) {
        return new EmptyStateCheckJob(this.viewModel, this.item, this.allItems, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        EmptyStateCheckJob emptyStateCheckJob = (EmptyStateCheckJob) create((coroutines.Continuation) obj2, (v4.CoroutineScope) obj);
        util.Unit unit = util.Unit.INSTANCE;
        emptyStateCheckJob.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwIfFailed(obj);
        cards.ItemListCard card = ComposeSections.defaultCard;
        // An existing selection is left untouched, so running this job again after a choice has
        // been made does nothing.
        if (((Channel) this.item.getValue()) == null) {
            List list = (List) this.allItems.getValue();
            Channel channel;
            // A null or empty list leaves the selection empty. Otherwise firstOrNull supplies the
            // channel passed to selectSeries; for a list of three channels, the first one is
            // selected.
            if (list != null && (channel = (Channel) CollectionUtils.firstOrNull(list)) != null) {
                this.viewModel.selectSeries(channel);
            }
        }
        return util.Unit.INSTANCE;
    }
}
