/*
 * Restart lambda for five composables that keeps their arguments in six untyped fields, plus a
 * click callback and flags. Each constructor fixes kind and fills the fields in its own layout.
 * invoke casts the fields back using that same layout, then calls HistoryScreen for 0,
 * HiddenItemCard for 1, HideScreen for 2, ControlsPanel for 3 and EpisodeCard for any other kind.
 * A field's name does not describe its content in every kind, so always read it together with
 * kind.
 */
package app.ui2;

import app.channels2.PlayerScreenActions;
import app.channels2.PlayerScreenComponents;
import app.data.model.Download;
import app.data.model.Episode;
import app.hide.ui.ChannelCardsKt;
import app.history.EditHistoryUseCases;
import app.library.LibraryViewModel;
import app.series.DetailComposablesKt;
import app.ui.hide.CategoryDetailUi;
import app.ui.hide.ChannelManageViewModel;
import app.ui.hide.HideListState;
import app.ui.hide.HideScreenKt;
import functions.Function0;
import functions.Function1;
import functions.Function2;
import functions.Function3;
import layout.ChannelListController;
import runtime.Composer;
import runtime.ComposerKt;
import ui.UiHandle;
import util.Unit;

// Shared restart lambda for several composables; kind selects which one is re-invoked.
public final class ScreenContentWrapper implements Function2 {
    /**
     * Set only by the constructors, so each instance takes the branch whose casts match how its
     * fields were filled.
     */
    public final int kind;
    public final Object header;
    public final Object title;
    public final Function0 onClick;
    public final int flags;
    public final Object rating;
    public final Object item;
    public final Object extra;

    public ScreenContentWrapper(Episode episode, String string, Float f, Download download, Function0 function0, Function0 function02, int n) {
        // Kind 4 runs through the default branch. header holds the Episode, title the String,
        // rating the Float, item the Download and extra the second callback.
        this.kind = 4;
        this.header = episode;
        this.title = string;
        this.rating = f;
        this.item = download;
        this.onClick = function0;
        this.extra = function02;
        this.flags = n;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) object;
                ((Integer) object2).intValue();
                // Every branch sets the lowest flag bit before updateChangedFlags, e.g. 8 becomes
                // 9. The Integer argument is unboxed but not used.
                int changed = ComposerKt.updateChangedFlags(this.flags | 1);
                LibraryViewModel libraryViewModel = (LibraryViewModel) this.item;
                BrowseViewModel browseViewModel = (BrowseViewModel) this.extra;
                // header and title are the two Function1 arguments and rating is the Function2, in
                // the order the kind 0 constructor stored them.
                EditHistoryUseCases.HistoryScreen((Function1) this.header, (Function1) this.title, (Function2) this.rating, this.onClick, libraryViewModel, browseViewModel, composer, changed);
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) object;
                ((Integer) object2).intValue();
                int changed = ComposerKt.updateChangedFlags(this.flags | 1);
                // Kind 1 passes rating first because its constructor stores the CategoryDetailUi
                // there.
                ChannelCardsKt.HiddenItemCard((CategoryDetailUi) this.rating, (ChannelManageViewModel) this.item, (String) this.extra, (Function1) this.header, (Function1) this.title, this.onClick, composer, changed);
                return Unit.INSTANCE;
            }
            case 2: {
                Composer composer = (Composer) object;
                ((Integer) object2).intValue();
                int changed = ComposerKt.updateChangedFlags(this.flags | 1);
                ChannelManageViewModel channelManageViewModel = (ChannelManageViewModel) this.header;
                HideListState hideListState = (HideListState) this.title;
                ChannelListController channelListController = (ChannelListController) this.extra;
                Function0 function0 = this.onClick;
                // The two UiHandle values come from rating and item, in the order they were given
                // to the constructor.
                HideScreenKt.HideScreen(channelManageViewModel, hideListState, (UiHandle) this.rating, (UiHandle) this.item, channelListController, function0, composer, changed);
                return Unit.INSTANCE;
            }
            case 3: {
                Composer composer = (Composer) object;
                ((Integer) object2).intValue();
                int changed = ComposerKt.updateChangedFlags(this.flags | 1);
                PlayerScreenActions actions = (PlayerScreenActions) this.item;
                Function3 content = (Function3) this.extra;
                // onClick is ControlsPanel's first argument here; header and title supply the next
                // two callbacks.
                PlayerScreenComponents.ControlsPanel(this.onClick, (Function0) this.header, (Function0) this.title, (Function2) this.rating, actions, content, composer, changed);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) object;
                ((Integer) object2).intValue();
                int changed = ComposerKt.updateChangedFlags(this.flags | 1);
                Episode episode = (Episode) this.header;
                Function0 function0 = this.onClick;
                Function0 function02 = (Function0) this.extra;
                DetailComposablesKt.EpisodeCard(episode, (String) this.title, (Float) this.rating, (Download) this.item, function0, function02, composer, changed);
                return Unit.INSTANCE;
            }
        }
    }

    public ScreenContentWrapper(Function0 function0, Function0 function02, Function0 function03, Function2 function2, PlayerScreenActions actions, Function3 content, int n) {
        // Kind 3 stores the first callback in onClick and the next two in header and title.
        this.kind = 3;
        this.onClick = function0;
        this.header = function02;
        this.title = function03;
        this.rating = function2;
        this.item = actions;
        this.extra = content;
        this.flags = n;
    }

    public ScreenContentWrapper(Function1 function1, Function1 function12, Function2 function2, Function0 function0, LibraryViewModel libraryViewModel, BrowseViewModel browseViewModel, int n) {
        // Kind 0 stores the view models in item and extra, and the callbacks in header, title,
        // rating and onClick.
        this.kind = 0;
        this.header = function1;
        this.title = function12;
        this.rating = function2;
        this.onClick = function0;
        this.item = libraryViewModel;
        this.extra = browseViewModel;
        this.flags = n;
    }

    public ScreenContentWrapper(CategoryDetailUi categoryDetailUi, ChannelManageViewModel channelManageViewModel, String string, Function1 function1, Function1 function12, Function0 function0, int n) {
        // Kind 1 fills rating, item and extra before the callbacks, matching the HiddenItemCard
        // argument order.
        this.kind = 1;
        this.rating = categoryDetailUi;
        this.item = channelManageViewModel;
        this.extra = string;
        this.header = function1;
        this.title = function12;
        this.onClick = function0;
        this.flags = n;
    }

    public ScreenContentWrapper(ChannelManageViewModel channelManageViewModel, HideListState hideListState, UiHandle first, UiHandle second, ChannelListController channelListController, Function0 function0, int n) {
        // Kind 2 stores the view model and list state in header and title, and the controller in
        // extra.
        this.kind = 2;
        this.header = channelManageViewModel;
        this.title = hideListState;
        this.rating = first;
        this.item = second;
        this.extra = channelListController;
        this.onClick = function0;
        this.flags = n;
    }
}
