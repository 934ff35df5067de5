package app.settings;

import app.data.model.Playlist;

import java.util.ArrayList;

/**
 * Coroutine that removes each given playlist in order through the view model.
 */
public final class ItemLoadCoroutine extends c4.i_2 implements j4.e_2 {
    public final DashboardViewModel viewModel;
    public final ArrayList items;

    public ItemLoadCoroutine(DashboardViewModel viewModel, a4.d_2 continuation, ArrayList items) {
        super(2, continuation);
        this.viewModel = viewModel;
        this.items = items;
    }

    @Override
    public final Object h(Object scope, Object c) {
        v4.x_2 coroutineScope = (v4.x_2) scope;
        a4.d_2 continuation = (a4.d_2) c;
        ItemLoadCoroutine coroutine = (ItemLoadCoroutine) p(continuation, coroutineScope);
        W3.B_2 unit = W3.B_2.a;
        coroutine.t(unit);
        return unit;
    }

    @Override
    public final a4.d_2 p(a4.d_2 completion, Object scope) {
        // Each start gets a fresh instance sharing the same list, so the list must not change
        // while it runs.
        return new ItemLoadCoroutine(this.viewModel, completion, this.items);
    }

    @Override
    public final Object t(Object result) {
        // Rethrows if the resumed result holds a failure, before any playlist is removed.
        P.I_2.B(result);
        for (Playlist item : (ArrayList<Playlist>) this.items) {
            this.viewModel.removePlaylist(item);
        }
        return W3.B_2.a;
    }
}
