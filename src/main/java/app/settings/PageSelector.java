/*
 * Callback whose index picks one of two actions on a DashboardViewModel. Index 0 and the default
 * look up a Playlist by position in the list held by pagesState and delete it by id. Index 1
 * treats the argument as a PIN; when checkPassword accepts it, it starts refreshing and stores
 * TRUE in pagesState.
 */
package app.settings;

import app.data.model.Playlist;

import java.util.List;

public final class PageSelector implements kotlin.jvm.functions.Function1 {
    public final int index;
    public final DashboardViewModel owner;
    public final androidx.compose.runtime.MutableState pagesState;

    public PageSelector(DashboardViewModel owner, androidx.compose.runtime.MutableState pagesState, int index) {
        this.index = index;
        this.owner = owner;
        this.pagesState = pagesState;
    }

    @Override
    public final Object invoke(Object selected) {
        Playlist page;
        switch (this.index) {
            case 0:
                int i = (Integer) selected;
                // A position outside the list makes List.get throw IndexOutOfBoundsException.
                page = (Playlist) ((List) this.pagesState.getValue()).get(i);
                this.owner.deleteById(page.getId());
                return kotlin.Unit.INSTANCE;
            case 1:
                String pin = (String) selected;
                DashboardViewModel vm = this.owner;
                if (vm.checkPassword(pin)) {
                    vm.setRefreshing(true);
                    // For index 1, pagesState holds a Boolean rather than a List, so each
                    // instance's index must match what its state holds.
                    this.pagesState.setValue(Boolean.TRUE);
                }
                return kotlin.Unit.INSTANCE;
            default:
                int j = (Integer) selected;
                page = (Playlist) ((List) this.pagesState.getValue()).get(j);
                this.owner.deleteById(page.getId());
                return kotlin.Unit.INSTANCE;
        }
    }
}
