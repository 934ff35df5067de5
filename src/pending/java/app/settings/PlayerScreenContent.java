/*
 * Holds thirty values for the settings screen and, when h runs, places a SettingsContent built
 * from all of them inside ScaffoldHelpers.Scaffold. No field is read or changed here beyond being
 * forwarded, so this class only carries state and callbacks from its creator to SettingsContent. h
 * may skip building instead, depending on the flags it receives and on composer.B().
 */
package app.settings;

import java.util.Map;

import app.compose.ScaffoldHelpers;

public final class PlayerScreenContent implements j4.e_2 {
    /**
     * Fields are declared, assigned and forwarded in the same order, which is also the
     * SettingsContent constructor order; adding one means updating the declaration, the
     * constructor parameters, the assignments and the SettingsContent call together.
     */
    public final AppViewModel viewModel;
    public final j4.a_2 onBack;
    public final boolean showExtra;
    public final j4.a_2 onSync;
    public final PlaylistSection state;
    public final O.Y_2 navigator;
    public final Map items;
    public final Map labels;
    public final f0.n_2 selection;
    public final f0.n_2 focus;
    public final j4.a_2 onOpen;
    public final j4.a_2 onRetry;
    public final j4.c_2 onChangeText;
    public final j4.a_2 onSelect;
    public final j4.a_2 onDelete;
    public final j4.a_2 onShare;
    public final j4.a_2 onClose;
    public final j4.a_2 onSave;
    public final O.Y_2 query;
    public final j4.c_2 onQuery;
    public final O.Y_2 isEditing;
    public final j4.c_2 onItem;
    public final j4.a_2 onAdd;
    public final O.Y_2 pageIndex;
    public final O.Y_2 listState;
    public final A4.c_2 config;
    public final j4.c_2 onRename;
    public final O.Y_2 dialogState;
    public final O.Y_2 errorState;
    public final O.Y_2 scrollState;

    /**
     * Each argument is stored as given; none is checked.
     */
    public PlayerScreenContent(AppViewModel viewModel, j4.a_2 onBack, boolean showExtra, j4.a_2 onSync, PlaylistSection state,
            O.Y_2 navigator, Map items, Map labels, f0.n_2 selection, f0.n_2 focus, j4.a_2 onOpen, j4.a_2 onRetry,
            j4.c_2 onChangeText, j4.a_2 onSelect, j4.a_2 onDelete, j4.a_2 onShare, j4.a_2 onClose, j4.a_2 onSave,
            O.Y_2 query, j4.c_2 onQuery, O.Y_2 isEditing, j4.c_2 onItem, j4.a_2 onAdd, O.Y_2 pageIndex,
            O.Y_2 listState, A4.c_2 config, j4.c_2 onRename, O.Y_2 dialogState, O.Y_2 errorState, O.Y_2 scrollState) {
        this.viewModel = viewModel;
        this.onBack = onBack;
        this.showExtra = showExtra;
        this.onSync = onSync;
        this.state = state;
        this.navigator = navigator;
        this.items = items;
        this.labels = labels;
        this.selection = selection;
        this.focus = focus;
        this.onOpen = onOpen;
        this.onRetry = onRetry;
        this.onChangeText = onChangeText;
        this.onSelect = onSelect;
        this.onDelete = onDelete;
        this.onShare = onShare;
        this.onClose = onClose;
        this.onSave = onSave;
        this.query = query;
        this.onQuery = onQuery;
        this.isEditing = isEditing;
        this.onItem = onItem;
        this.onAdd = onAdd;
        this.pageIndex = pageIndex;
        this.listState = listState;
        this.config = config;
        this.onRename = onRename;
        this.dialogState = dialogState;
        this.errorState = errorState;
        this.scrollState = scrollState;
    }

    @Override
    public final Object h(Object obj, Object obj2) {
        O.o_2 composer = (O.o_2) obj;
        // Only the low two bits of the second argument matter here. With 6 they give 2, so
        // composer.B() decides, and if it returns true only composer.O() is called. With 7 they
        // give 3, and the content is always built.
        if ((((Number) obj2).intValue() & 3) == 2 && composer.B()) {
            composer.O();
        } else {
            // A new SettingsContent is created on every pass that is not skipped. It is wrapped by
            // W.c_2.c with the constant 129064094 before reaching Scaffold, whose first argument
            // is null.
            ScaffoldHelpers.Scaffold(null, W.c_2.c(129064094, composer,
                    new SettingsContent(this.viewModel, this.onBack, this.showExtra, this.onSync, this.state,
                            this.navigator, this.items, this.labels, this.selection, this.focus,
                            this.onOpen, this.onRetry, this.onChangeText, this.onSelect, this.onDelete, this.onShare, this.onClose, this.onSave,
                            this.query, this.onQuery, this.isEditing, this.onItem, this.onAdd, this.pageIndex, this.listState, this.config, this.onRename,
                            this.dialogState, this.errorState, this.scrollState)), composer, 48);
        }
        // Both branches return W3.B_2.a.
        return W3.B_2.a;
    }
}
