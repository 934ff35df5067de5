/*
 * Provides no-argument callbacks for one ChannelSelection section, with the kind field picking the
 * action. Kinds 0 and 6 start a load through viewModel.runAction, and kinds 1 and 7 start a
 * refresh. Kinds 2 and 8 clear the section search, while kind 3 and any unlisted kind set it to a
 * fixed string. Kinds 4 and 5 set every entry of the section to hidden or shown.
 */
package app.hide.ui;

import app.compose.ServiceFactory;
import app.ui.hide.ChannelHideViewModel;
import app.ui.hide.ChannelSelection;
import app.ui.hide.HiddenLoadCoroutine;
import app.ui.hide.PlaylistLoadAction;
import app.ui.hide.PlaylistRefreshAction;
import j4.Function0;
import util.Unit;

public final class HideCallbacks implements Function0 {
    public final int kind;
    public final ChannelHideViewModel viewModel;
    public final ChannelSelection section;

    public HideCallbacks(ChannelHideViewModel viewModel, ChannelSelection section, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
        this.section = section;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                ChannelHideViewModel viewModel = this.viewModel;
                String key = section.key;
                // A section whose key is null does nothing. Otherwise runAction gets
                // PlaylistLoadAction, a ServiceFactory built with 7, and a HiddenLoadCoroutine for
                // the key whose last argument is 2.
                if (key != null) {
                    PlaylistLoadAction loadAction = PlaylistLoadAction.INSTANCE;
                    HiddenLoadCoroutine loadCoroutine = new HiddenLoadCoroutine(viewModel, key, null, 2);
                    viewModel.runAction(loadAction, new ServiceFactory(7), loadCoroutine);
                }
                return Unit.INSTANCE;
            }
            case 1: {
                ChannelHideViewModel viewModel = this.viewModel;
                String key = section.key;
                if (key != null) {
                    PlaylistRefreshAction refreshAction = PlaylistRefreshAction.INSTANCE;
                    // The refresh path differs from the load path only in using
                    // PlaylistRefreshAction and a HiddenLoadCoroutine last argument of 0 instead
                    // of 2.
                    HiddenLoadCoroutine loadCoroutine = new HiddenLoadCoroutine(viewModel, key, null, 0);
                    viewModel.runAction(refreshAction, new ServiceFactory(7), loadCoroutine);
                }
                return Unit.INSTANCE;
            }
            case 2:
                this.viewModel.setSectionSearch(section, null);
                return Unit.INSTANCE;
            case 3:
                // Passes a fixed non-null string where kind 2 passes null, so this branch sets a
                // search value where kind 2 clears it.
                this.viewModel.setSectionSearch(section, "\0none");
                return Unit.INSTANCE;
            case 4:
                // Kind 4 passes true and kind 5 passes false to setSectionAllHidden, for this
                // section only.
                this.viewModel.setSectionAllHidden(section, true);
                return Unit.INSTANCE;
            case 5:
                this.viewModel.setSectionAllHidden(section, false);
                return Unit.INSTANCE;
            // Kinds 6 to 9 repeat kinds 0 to 3 exactly, so either number in a pair gives the same
            // result.
            case 6: {
                ChannelHideViewModel viewModel = this.viewModel;
                String key = section.key;
                if (key != null) {
                    PlaylistLoadAction loadAction = PlaylistLoadAction.INSTANCE;
                    HiddenLoadCoroutine loadCoroutine = new HiddenLoadCoroutine(viewModel, key, null, 2);
                    viewModel.runAction(loadAction, new ServiceFactory(7), loadCoroutine);
                }
                return Unit.INSTANCE;
            }
            case 7: {
                ChannelHideViewModel viewModel = this.viewModel;
                String key = section.key;
                if (key != null) {
                    PlaylistRefreshAction refreshAction = PlaylistRefreshAction.INSTANCE;
                    HiddenLoadCoroutine loadCoroutine = new HiddenLoadCoroutine(viewModel, key, null, 0);
                    viewModel.runAction(refreshAction, new ServiceFactory(7), loadCoroutine);
                }
                return Unit.INSTANCE;
            }
            case 8:
                this.viewModel.setSectionSearch(section, null);
                return Unit.INSTANCE;
            default:
                this.viewModel.setSectionSearch(section, "\0none");
                return Unit.INSTANCE;
        }
    }
}
