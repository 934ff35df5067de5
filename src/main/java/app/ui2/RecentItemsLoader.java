/*
 * Trims a list to its last 30 entries and saves them, together with the current value of a title
 * state, through MetadataViewModel.saveMetadata. invoke makes a fresh copy through create and runs
 * the trimming and the save at once. The title is read only at that moment, so later edits to the
 * state are not seen by this save.
 */
package app.ui2;

import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.collections.CollectionsKt;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.RandomAccess;
import androidx.compose.runtime.MutableState;
import kotlin.Unit;

public final class RecentItemsLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MetadataViewModel model;
    public final List items;
    public final MutableState title;

    public RecentItemsLoader(MetadataViewModel metadataViewModel, List list, MutableState mutableState, Continuation continuation) {
        super(2, continuation);
        this.model = metadataViewModel;
        this.items = list;
        this.title = mutableState;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        CoroutineScope coroutineScope = (CoroutineScope) scope;
        RecentItemsLoader loader = (RecentItemsLoader) create(coroutineScope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        loader.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new RecentItemsLoader(this.model, this.items, this.title, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        List rawItems = this.items;
        int totalSize = rawItems.size();
        // Keep only the last 30 items.
        List subList;
        // Lists of 30 or fewer entries, an empty list included, are copied whole; for example, 12
        // items yield all 12.
        if (30 >= totalSize) {
            subList = CollectionsKt.toList(rawItems);
        } else {
            subList = new ArrayList(30);
            // Example: 45 items give startIndex 15, and indices 15 through 44 are copied, 30
            // entries in their original order.
            int startIndex = totalSize - 30;
            // Indexed reads are used only when the list marks get as cheap. Other lists are walked
            // once by an iterator that starts at startIndex, which avoids a fresh scan for each
            // get.
            if (rawItems instanceof RandomAccess) {
                for (int i = startIndex; i < totalSize; i++) {
                    subList.add(rawItems.get(i));
                }
            } else {
                Iterator rawIterator = rawItems.listIterator(startIndex);
                while (rawIterator.hasNext()) {
                    subList.add(rawIterator.next());
                }
            }
        }
        String currentTitle = (String) this.title.getValue();
        this.model.saveMetadata(currentTitle, subList);
        return Unit.INSTANCE;
    }
}
