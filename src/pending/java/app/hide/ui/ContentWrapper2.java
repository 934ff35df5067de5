/*
 * Wraps a single UiHelpers.BrowseItem call as a two-argument function that receives a Composer and
 * a changed-flags Integer. When invoked, it re-issues the item with the content, view model and
 * click callback captured at construction.
 */
package app.hide.ui;

import app.ui.hide.ChannelHideViewModel;
import j4.Function0;
import j4.Function2;
import O.Composer;
import util.Unit;

public final class ContentWrapper2 implements Function2 {
    public final int kind;
    public final ItemUiState content;
    public final ChannelHideViewModel viewModel;
    public final Function0 onClick;
    public final int changedFlags;

    public ContentWrapper2(ItemUiState content, ChannelHideViewModel viewModel, Function0 onClick, int changedFlags, int kind) {
        this.kind = kind;
        this.content = content;
        this.viewModel = viewModel;
        this.onClick = onClick;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        int k = kind;
        Composer composer = (Composer) composerObj;
        ((Integer) changedObj).intValue();
        // Both branches are identical, so kind does not change the output. The stored changedFlags
        // get their lowest bit set (6 becomes 7) and pass through O.c_2.e0 before reaching
        // BrowseItem. The Integer argument is only unboxed, so a non-Integer value fails with
        // ClassCastException.
        switch (k) {
            case 0: {
                int updatedFlags = O.c_2.e0(changedFlags | 1);
                UiHelpers.BrowseItem(content, viewModel, onClick, composer, updatedFlags);
                return Unit.INSTANCE;
            }
            default: {
                int updatedFlags = O.c_2.e0(changedFlags | 1);
                UiHelpers.BrowseItem(content, viewModel, onClick, composer, updatedFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
