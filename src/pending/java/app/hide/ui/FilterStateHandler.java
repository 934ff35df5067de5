/*
 * Dismiss handler that closes the most specific open UI layer, one layer per call, in a fixed
 * priority order. If the dialog flag is set, it closes the dialog, but only when no PendingAction
 * is loading. Otherwise it clears, in turn, pendingState, then secondaryState, then the three
 * boolean flags, then a non-empty query. Next it refreshes when a panel value is set. Only when
 * none of these apply does it call onDismiss. All state lives in MutableState holders supplied by
 * the caller, so each call reads and changes the same values the screen renders.
 */
package app.hide.ui;

import app.function.Function0;
import app.runtime.MutableState;
import app.ui.hide.ChannelHideViewModel;
import app.ui.hide.PendingAction;
import util.Unit;

public final class FilterStateHandler implements Function0 {
    public final Function0 onDismiss;
    public final MutableState panelState;
    public final ChannelHideViewModel viewModel;
    public final MutableState flagOne;
    public final MutableState flagTwo;
    public final MutableState flagThree;
    public final MutableState queryState;
    public final MutableState modeState;
    public final MutableState showDialogState;
    public final MutableState loadingState;
    public final MutableState pendingState;
    public final MutableState secondaryState;

    public FilterStateHandler(ChannelHideViewModel channelHideViewModel, Function0 function0, MutableState mutableState, MutableState mutableState2, MutableState mutableState3, MutableState mutableState4, MutableState mutableState5, MutableState mutableState6, MutableState mutableState7, MutableState mutableState8, MutableState mutableState9, MutableState mutableState10) {
        this.viewModel = channelHideViewModel;
        this.onDismiss = function0;
        this.showDialogState = mutableState;
        this.loadingState = mutableState2;
        this.pendingState = mutableState3;
        this.secondaryState = mutableState4;
        this.flagOne = mutableState5;
        this.flagTwo = mutableState6;
        this.flagThree = mutableState7;
        this.queryState = mutableState8;
        this.modeState = mutableState9;
        this.panelState = mutableState10;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        MutableState mutableState = this.showDialogState;
        // While the dialog flag is true, no later branch runs, even if closing is blocked.
        if (((Boolean) mutableState.getValue()).booleanValue()) {
            // A non-null PendingAction keeps the dialog open, so the call then has no effect at
            // all.
            if (((PendingAction) this.loadingState.getValue()) == null) {
                mutableState.setValue(Boolean.FALSE);
            }
        } else if (this.pendingState.getValue() != null) {
            this.pendingState.setValue(null);
        } else {
            if (this.secondaryState.getValue() != null) {
                this.secondaryState.setValue(null);
            } else {
                MutableState mutableState2 = this.flagOne;
                // Any one of the three flags being true resets all three together in this call.
                if (((Boolean) mutableState2.getValue()).booleanValue() || ((Boolean) this.flagTwo.getValue()).booleanValue() || ((Boolean) this.flagThree.getValue()).booleanValue()) {
                    Boolean FALSE = Boolean.FALSE;
                    mutableState2.setValue(FALSE);
                    this.flagTwo.setValue(FALSE);
                    ChannelCardsKt.setBooleanState(this.flagThree, false);
                } else if (((String) this.queryState.getValue()).length() > 0) {
                    // A non-empty query is cleared by passing an empty string to onQueryChanged,
                    // along with the mode and panel states.
                    ChannelCardsKt.onQueryChanged(this.viewModel, this.queryState, this.modeState, this.panelState, "");
                } else if (this.panelState.getValue() != null) {
                    // With an empty query but a non-null panel value, clearRefresh is called.
                    // panelState itself is not reset here.
                    this.viewModel.clearRefresh();
                } else {
                    // This is reached only when every layer above is already closed, so the
                    // handler hands control back to the caller.
                    this.onDismiss.invoke();
                }
            }
        }
        return unit;
    }
}
