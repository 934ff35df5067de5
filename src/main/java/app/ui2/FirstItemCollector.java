/*
 * Coroutine body that sets a default selection. Each invoke makes a fresh copy through create and
 * runs its body at once. The body reads the selected-item and items states and, when nothing is
 * selected, passes the first Channel of a non-empty list to the view model's selectItem. It never
 * suspends, so invoke returns Unit after one pass.
 */
package app.ui2;

import kotlin.ResultKt;
import app.data.model.Channel;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.player.ui3.VodViewModel;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import java.util.List;

// Selects the first item once the list is loaded and nothing is selected yet.
public final class FirstItemCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    public final VodViewModel selectionCallback;
    public final MutableState selectedItem;
    public final MutableState items;

    public FirstItemCollector(VodViewModel liveCatchupViewModel,
                              MutableState mutableState,
                              MutableState mutableState2,
                              Continuation continuation) {
        // Arity 2 matches the scope and continuation pair that invoke receives.
        super(2, continuation);
        this.selectionCallback = liveCatchupViewModel;
        this.selectedItem = mutableState;
        this.items = mutableState2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        // create ignores the scope and copies the three captured values, so each run starts from a
        // fresh instance.
        FirstItemCollector collector = (FirstItemCollector) create(coroutineScope, (Continuation) obj2);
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
        return new FirstItemCollector(this.selectionCallback, this.selectedItem, items, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        // Example: selected null and items [A, B] selects A. A selected value, a null list or an
        // empty list leaves the selection unchanged.
        if ((Channel) this.selectedItem.getValue() == null) {
            List itemList = (List) this.items.getValue();
            if (itemList != null) {
                Channel firstChannel = (Channel) CollectionsKt.firstOrNull(itemList);
                if (firstChannel != null) {
                    this.selectionCallback.selectItem(firstChannel);
                }
            }
        }
        return Unit.INSTANCE;
    }

}
