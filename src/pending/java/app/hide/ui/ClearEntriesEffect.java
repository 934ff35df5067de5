package app.hide.ui;

import continuation.Continuation;
import functions.Function2;
import app.lambda.SuspendLambda;
import app.data.model.Playlist;
import app.channels.ResultKt;
import app.settings.DashboardViewModel;
import util.Unit;
import v4.CoroutineScope;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Coroutine body that removes each playlist in $items from $itemStore, in list order. Arity 2 is
 * passed to the base class because invoke takes a scope and a continuation.
 */
public final class ClearEntriesEffect extends SuspendLambda implements Function2 {
    public final DashboardViewModel $itemStore;
    public final ArrayList<Playlist> $items;

    public ClearEntriesEffect(DashboardViewModel dashboardViewModel, Continuation continuation, ArrayList<Playlist> arrayList) {
        super(2, continuation);
        this.$itemStore = dashboardViewModel;
        this.$items = arrayList;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        // Each invocation runs on a fresh copy built by create, so the captured fields are shared
        // but the suspend state is not.
        return ((ClearEntriesEffect) create((Continuation) obj2, coroutineScope)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Continuation continuation, Object obj) {
        return new ClearEntriesEffect(this.$itemStore, continuation, this.$items);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows a failure delivered as the resume value before any playlist is touched.
        ResultKt.throwOnFailure(obj);
        DashboardViewModel dashboardViewModel = this.$itemStore;
        ArrayList<Playlist> arrayList = this.$items;
        // Removes every collected playlist from the store
        Iterator<Playlist> it = arrayList.iterator();
        // An empty list removes nothing and still returns Unit.
        while (it.hasNext()) {
            dashboardViewModel.removePlaylist(it.next());
        }
        return Unit.INSTANCE;
    }
}
