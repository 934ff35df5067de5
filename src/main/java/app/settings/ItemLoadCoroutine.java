/*
 * Coroutine body that passes each Playlist in a captured list to
 * DashboardViewModel.removePlaylist. invoke clones the coroutine through create, keeping the same
 * view model and list, then runs invokeSuspend on the clone with Unit as the resume value.
 */
package app.settings;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import app.data.model.Playlist;

import java.util.ArrayList;

public final class ItemLoadCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final DashboardViewModel viewModel;
    public final ArrayList items;

    public ItemLoadCoroutine(DashboardViewModel viewModel, Continuation continuation, ArrayList items) {
        // The arity of 2 matches Function2, which takes the coroutine scope and the continuation.
        super(2, continuation);
        this.viewModel = viewModel;
        this.items = items;
    }

    @Override
    public final Object invoke(Object scope, Object c) {
        CoroutineScope coroutineScope = (CoroutineScope) scope;
        Continuation continuation = (Continuation) c;
        ItemLoadCoroutine coroutine = (ItemLoadCoroutine) create(coroutineScope, continuation);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object scope, Continuation completion) {
        return new ItemLoadCoroutine(this.viewModel, completion, this.items);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failed Result passed in as the resume value is rethrown here, before any playlist is
        // removed.
        ResultKt.throwOnFailure(result);
        // Removal follows list order; an empty list leaves the view model untouched.
        for (Playlist item : (ArrayList<Playlist>) this.items) {
            this.viewModel.removePlaylist(item);
        }
        return Unit.INSTANCE;
    }
}
