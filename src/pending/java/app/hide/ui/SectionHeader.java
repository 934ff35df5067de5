/*
 * Re-issues a UiHelpers.SearchResults call with a captured label, ChannelSelection section and
 * ChannelHideViewModel when invoked with a Composer and a changed-flags Integer.
 */
package app.hide.ui;

import app.ui.hide.ChannelHideViewModel;
import app.ui.hide.ChannelSelection;
import j4.Function2;
import O.Composer;
import util.Unit;

public final class SectionHeader implements Function2 {
    public final int kind;
    public final String label;
    public final ChannelSelection section;
    public final ChannelHideViewModel viewModel;
    /**
     * Flags supplied by the caller. invoke sets their lowest bit and passes them through O.c_2.e0
     * before forwarding; for example, 2 becomes 3.
     */
    public final int changedFlags;

    public SectionHeader(String label, ChannelSelection section, ChannelHideViewModel viewModel, int changedFlags, int kind) {
        this.kind = kind;
        this.label = label;
        this.section = section;
        this.viewModel = viewModel;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        int k = kind;
        Composer composer = (Composer) composerObj;
        ((Integer) changedObj).intValue();
        // All three branches (kind 0, kind 1 and any other kind) make the same call, so kind does
        // not change the output. The Integer argument is only unboxed, so a non-Integer value
        // throws ClassCastException.
        switch (k) {
            case 0: {
                int updatedFlags = O.c_2.e0(changedFlags | 1);
                UiHelpers.SearchResults(label, section, viewModel, composer, updatedFlags);
                return Unit.INSTANCE;
            }
            case 1: {
                int updatedFlags = O.c_2.e0(changedFlags | 1);
                UiHelpers.SearchResults(label, section, viewModel, composer, updatedFlags);
                return Unit.INSTANCE;
            }
            default: {
                int updatedFlags = O.c_2.e0(changedFlags | 1);
                UiHelpers.SearchResults(label, section, viewModel, composer, updatedFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
