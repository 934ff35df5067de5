/*
 * Provides no-argument actions on ChannelHideViewModel, with the kind field picking one. Several
 * kinds share behaviour: 0 and 7 call toggleAll, 1 and 10 load, and 2 and 11 refresh. Kinds 12 to
 * 15 and any unlisted kind call the static ChannelHideViewModel.refresh. The load and refresh
 * kinds build a new HideViewActions of kind 15 or 13 as their callback, so that callback lands in
 * the refresh branch.
 */
package app.hide.ui;

import app.ui.hide.CategoryDetailUi;
import app.ui.hide.ChannelHideViewModel;
import app.ui.hide.HiddenSyncCoroutine;
import app.ui.hide.PlaylistLoadAction;
import app.ui.hide.PlaylistRefreshAction;
import j4.Function0;
import util.Unit;

public final class HideViewActions implements Function0 {
    public final int kind;
    public final ChannelHideViewModel viewModel;

    public HideViewActions(ChannelHideViewModel viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                ChannelHideViewModel viewModel = this.viewModel;
                viewModel.toggleAll();
                return Unit.INSTANCE;
            }
            case 1: {
                ChannelHideViewModel viewModel = this.viewModel;
                // Nothing happens when channelPageState holds null. Otherwise its value is cast to
                // CategoryDetailUi, so any other type there fails with ClassCastException.
                Object curState = viewModel.channelPageState.getValue();
                if (curState != null) {
                    CategoryDetailUi detail = (CategoryDetailUi) curState;
                    PlaylistLoadAction loadAction = PlaylistLoadAction.INSTANCE;
                    // The callback passed to runAction is kind 15, which falls to the default
                    // branch and calls ChannelHideViewModel.refresh when invoked. The coroutine
                    // gets the detail and a last argument of 1.
                    HideViewActions bootstrap = new HideViewActions(viewModel, 15);
                    HiddenSyncCoroutine coroutine = new HiddenSyncCoroutine(viewModel, detail, null, 1);
                    viewModel.runAction(loadAction, bootstrap, coroutine);
                }
                return Unit.INSTANCE;
            }
            case 2: {
                ChannelHideViewModel viewModel = this.viewModel;
                Object curState = viewModel.channelPageState.getValue();
                if (curState != null) {
                    CategoryDetailUi detail = (CategoryDetailUi) curState;
                    PlaylistRefreshAction refreshAction = PlaylistRefreshAction.INSTANCE;
                    // Mirrors kind 1 but uses PlaylistRefreshAction, a kind 13 callback that also
                    // ends in refresh, and a coroutine last argument of 0.
                    HideViewActions bootstrap = new HideViewActions(viewModel, 13);
                    HiddenSyncCoroutine coroutine = new HiddenSyncCoroutine(viewModel, detail, null, 0);
                    viewModel.runAction(refreshAction, bootstrap, coroutine);
                }
                return Unit.INSTANCE;
            }
            case 3: {
                ChannelHideViewModel viewModel = this.viewModel;
                // Kind 3 passes true and kind 4 passes false to setAllHidden.
                boolean hidden = true;
                viewModel.setAllHidden(hidden);
                return Unit.INSTANCE;
            }
            case 4: {
                ChannelHideViewModel viewModel = this.viewModel;
                boolean hidden = false;
                viewModel.setAllHidden(hidden);
                return Unit.INSTANCE;
            }
            case 5: {
                ChannelHideViewModel viewModel = this.viewModel;
                viewModel.clearRefresh();
                return Unit.INSTANCE;
            }
            case 6: {
                ChannelHideViewModel viewModel = this.viewModel;
                // searchJob is checked for null before job.c(null) is called.
                // searchResultsState.k(null) then runs whether or not a job existed.
                v4.i0_2 job = viewModel.searchJob;
                if (job != null) {
                    job.c(null);
                }
                viewModel.searchResultsState.k(null);
                return Unit.INSTANCE;
            }
            case 7: {
                ChannelHideViewModel viewModel = this.viewModel;
                viewModel.toggleAll();
                return Unit.INSTANCE;
            }
            case 8: {
                ChannelHideViewModel viewModel = this.viewModel;
                // Kind 8 passes true and kind 9 passes false to setShowHidden.
                boolean show = true;
                viewModel.setShowHidden(show);
                return Unit.INSTANCE;
            }
            case 9: {
                ChannelHideViewModel viewModel = this.viewModel;
                boolean show = false;
                viewModel.setShowHidden(show);
                return Unit.INSTANCE;
            }
            // Kinds 10 and 11 repeat kinds 1 and 2 step for step, including the callback kinds 15
            // and 13.
            case 10: {
                ChannelHideViewModel viewModel = this.viewModel;
                Object curState = viewModel.channelPageState.getValue();
                if (curState != null) {
                    CategoryDetailUi detail = (CategoryDetailUi) curState;
                    PlaylistLoadAction loadAction = PlaylistLoadAction.INSTANCE;
                    HideViewActions bootstrap = new HideViewActions(viewModel, 15);
                    HiddenSyncCoroutine coroutine = new HiddenSyncCoroutine(viewModel, detail, null, 1);
                    viewModel.runAction(loadAction, bootstrap, coroutine);
                }
                return Unit.INSTANCE;
            }
            case 11: {
                ChannelHideViewModel viewModel = this.viewModel;
                Object curState = viewModel.channelPageState.getValue();
                if (curState != null) {
                    CategoryDetailUi detail = (CategoryDetailUi) curState;
                    PlaylistRefreshAction refreshAction = PlaylistRefreshAction.INSTANCE;
                    HideViewActions bootstrap = new HideViewActions(viewModel, 13);
                    HiddenSyncCoroutine coroutine = new HiddenSyncCoroutine(viewModel, detail, null, 0);
                    viewModel.runAction(refreshAction, bootstrap, coroutine);
                }
                return Unit.INSTANCE;
            }
            // Kinds 12, 13, 14 and the default all call the static refresh with this view model.
            // This is where the kind 13 and kind 15 callbacks built above end up.
            case 12:
                ChannelHideViewModel.refresh(this.viewModel);
                return Unit.INSTANCE;
            case 13:
                ChannelHideViewModel.refresh(this.viewModel);
                return Unit.INSTANCE;
            case 14:
                ChannelHideViewModel.refresh(this.viewModel);
                return Unit.INSTANCE;
            default:
                ChannelHideViewModel.refresh(this.viewModel);
                return Unit.INSTANCE;
        }
    }
}
