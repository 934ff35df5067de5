/*
 * Given a list index, builds the confirmation dialog for deleting that playlist and hands it to
 * onShow. The playlist is read from the current value of items, and the title quotes its name. The
 * message and confirm label come from string resources. A PlaylistAction carrying the view model
 * and playlist is stored in the dialog state rather than run here; mode 0 gives it code 1 and any
 * other mode code 4.
 */
package app.settings;

import android.content.Context;

import java.util.List;

import app.data.model.Playlist;

import resources.ResourceStrings;
import text.StringConcat;

public final class DeleteConfirmHandler implements j4.c_2 {
    public final int mode;
    public final j4.c_2 onShow;
    public final Context context;
    public final O.Y_2 items;
    public final AppViewModel viewModel;

    public DeleteConfirmHandler(j4.c_2 onShow, Context context, O.Y_2 items, AppViewModel viewModel, int mode) {
        this.mode = mode;
        this.onShow = onShow;
        this.context = context;
        this.items = items;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        int mode = this.mode;
        int i = (Integer) obj;
        switch (mode) {
        case 0: {
            // The list is read at call time, so the index must be valid for its current contents;
            // an index out of range throws IndexOutOfBoundsException.
            Playlist playlist = (Playlist) ((List) this.items.getValue()).get(i);
            // For a playlist named News the title reads Delete “News”?, with curly quotes around
            // the name.
            String title = StringConcat.concat("Delete \u201c", playlist.name, "\u201d?");
            Context context = this.context;
            String message = context.getString(2131690671);
            String confirmLabel = ResourceStrings.checkedGetString(message, "getString(...)", context, 2131691159, "getString(...)");
            this.onShow.invoke(new ConfirmDialogState(title, message, confirmLabel, new PlaylistAction(this.viewModel, playlist, 1)));
            return W3.B_2.a;
        }
        default: {
            Playlist playlist = (Playlist) ((List) this.items.getValue()).get(i);
            String title = StringConcat.concat("Delete \u201c", playlist.name, "\u201d?");
            Context context = this.context;
            String message = context.getString(2131690671);
            String confirmLabel = ResourceStrings.checkedGetString(message, "getString(...)", context, 2131691159, "getString(...)");
            this.onShow.invoke(new ConfirmDialogState(title, message, confirmLabel, new PlaylistAction(this.viewModel, playlist, 4)));
            return W3.B_2.a;
        }
        }
    }
}
