/*
 * Coroutine body that removes each playlist in a captured list from a dashboard view model, with
 * one removePlaylist call per entry. invoke takes a coroutine scope and a continuation, builds a
 * fresh instance through create, and runs invokeSuspend on it. invokeSuspend finishes without
 * suspending and returns Unit.
 */
package app.hide.ui;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.data.model.Playlist;
import kotlin.ResultKt;
import app.settings.DashboardViewModel;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;

import java.util.ArrayList;
import java.util.Iterator;

public final class ClearEntriesEffect extends SuspendLambda implements Function2<Object, Object, Object> {
    public final DashboardViewModel $itemStore;
    public final ArrayList<Playlist> $items;

    public ClearEntriesEffect(DashboardViewModel dashboardViewModel, Continuation continuation, ArrayList<Playlist> arrayList) {
        // Arity 2 matches the scope and continuation that invoke receives.
        super(2, continuation);
        this.$itemStore = dashboardViewModel;
        this.$items = arrayList;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        return ((ClearEntriesEffect) create(coroutineScope, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each run gets its own instance, but the store and the list are passed by reference, so
        // every instance works on the same list.
        return new ClearEntriesEffect(this.$itemStore, continuation, this.$items);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the coroutine was resumed with a failure, before any playlist is touched.
        ResultKt.throwOnFailure(obj);
        DashboardViewModel dashboardViewModel = this.$itemStore;
        ArrayList<Playlist> arrayList = this.$items;
        // Removes every collected playlist from the store
        Iterator<Playlist> it = arrayList.iterator();
        while (it.hasNext()) {
            dashboardViewModel.removePlaylist(it.next());
        }
        return Unit.INSTANCE;
    }
}
