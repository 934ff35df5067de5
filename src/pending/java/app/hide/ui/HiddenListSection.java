/*
 * Wraps one of the two list bodies in a UiHelpers.ContentCard. Kind 0 builds HiddenListContent
 * with kind 0 for the tag rows, and any other kind builds it with kind 1 for the category rows. In
 * each branch the content passes through W.c_2.c with a fixed integer key before reaching the
 * card.
 */
package app.hide.ui;

import app.ui.hide.ChannelHideViewModel;
import app.ui.hide.SearchUi;
import j4.Function3;
import O.Composer;
import util.Unit;

public final class HiddenListSection implements Function3 {
    public final int kind;
    public final SearchUi state;
    public final ChannelHideViewModel viewModel;

    public HiddenListSection(SearchUi state, ChannelHideViewModel viewModel, int kind) {
        this.kind = kind;
        this.state = state;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object scopeObj, Object composerObj, Object changedObj) {
        switch (kind) {
            case 0: {
                y.c_2 scope = (y.c_2) scopeObj;
                Composer composer = (Composer) composerObj;
                // When the changed value masked with 0x11 equals 16 and composer.B() returns true,
                // composer.O() runs and the card is not emitted.
                if ((((Number) changedObj).intValue() & 0x11) == 16 && composer.B()) {
                    composer.O();
                } else {
                    UiHelpers.ContentCard(W.c_2.c(-1491817741, composer,
                            new HiddenListContent(state, viewModel, 0)), composer, 6);
                }
                return Unit.INSTANCE;
            }
            default: {
                y.c_2 scope = (y.c_2) scopeObj;
                Composer composer = (Composer) composerObj;
                if ((((Number) changedObj).intValue() & 0x11) == 16 && composer.B()) {
                    composer.O();
                } else {
                    UiHelpers.ContentCard(W.c_2.c(940910940, composer,
                            new HiddenListContent(state, viewModel, 1)), composer, 6);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
