/*
 * Coroutine body for series selection that mirrors FirstItemCollector. Each invoke runs a fresh
 * copy whose body, when the selected-item state is null, calls selectSeries on the
 * SeriesViewModel3 with the first Channel of the items list. A null or empty list, or an existing
 * selection, makes it do nothing.
 */
package app.ui2;

import kotlin.ResultKt;
import app.data.model.Channel;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.series.SeriesViewModel3;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import java.util.List;

// Selects the first series once the list is loaded and nothing is selected yet.
public final class SelectionCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SeriesViewModel3 selectionHandler;
    public final MutableState selectedItem;
    public final MutableState items;

    public SelectionCollector(SeriesViewModel3 seriesViewModel,
                              MutableState mutableState,
                              MutableState mutableState2,
                              Continuation continuation) {
        super(2, continuation);
        this.selectionHandler = seriesViewModel;
        this.selectedItem = mutableState;
        this.items = mutableState2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        SelectionCollector collector = (SelectionCollector) create(coroutineScope, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        collector.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(
            Object obj,
            Continuation continuation
    ) {
        MutableState items = this.items;
        // Copies the view model and both states into a new instance bound to the given
        // continuation; the scope is dropped.
        return new SelectionCollector(this.selectionHandler, this.selectedItem, items, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        List list;
        Channel firstChannel;
        ResultKt.throwOnFailure(result);
        // The && chain runs left to right and assigns list and firstChannel as it goes, so items
        // is read only when nothing is selected. Example: selected null with items [] gives
        // firstChannel null and no call.
        if ((Channel) this.selectedItem.getValue() == null && (list = (List) this.items.getValue()) != null && (firstChannel = (Channel) CollectionsKt.firstOrNull(list)) != null) {
            this.selectionHandler.selectSeries(firstChannel);
        }
        return Unit.INSTANCE;
    }

}
