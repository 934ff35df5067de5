package app.ui2;

import app.channels.ResultKt;
import app.lambda.SuspendLambda;
import collections.CollectionUtils;
import concurrent.CoroutineScope;
import coroutines.Continuation;
import functions.Function2;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.RandomAccess;
import runtime.MutableState;
import util.Unit;

/**
 * Saves the current title together with at most the last 30 items.
 */
public final class RecentItemsLoader extends SuspendLambda implements Function2 {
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
        RecentItemsLoader loader = (RecentItemsLoader) create((Continuation) continuation, coroutineScope);
        Unit unit = Unit.INSTANCE;
        loader.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Continuation continuation, Object obj) {
        return new RecentItemsLoader(this.model, this.items, this.title, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.rethrowFailure(obj);
        List rawItems = this.items;
        int totalSize = rawItems.size();
        // Keep only the last 30 items.
        List subList;
        if (30 >= totalSize) {
            // Thirty or fewer items are copied whole, so later changes to the source do not reach
            // the save.
            subList = CollectionUtils.copyList(rawItems);
        } else {
            subList = new ArrayList(30);
            // With 45 items, copying starts at index 15 and takes items 15 to 44.
            int startIndex = totalSize - 30;
            if (rawItems instanceof RandomAccess) {
                for (int i = startIndex; i < totalSize; i++) {
                    subList.add(rawItems.get(i));
                }
            } else {
                // Non-random-access lists are walked with one iterator to avoid slow indexed gets.
                Iterator rawIterator = rawItems.listIterator(startIndex);
                while (rawIterator.hasNext()) {
                    subList.add(rawIterator.next());
                }
            }
        }
        // The title is read when the coroutine runs, not when it was created.
        String currentTitle = (String) this.title.getValue();
        this.model.saveMetadata(currentTitle, subList);
        return Unit.INSTANCE;
    }
}
