package app.hide.ui;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Written from its one caller, the home destination of app.ui2.RenewScreenLambda (the first
 * commit imports it from this package; app.ui.hide.ResetStateAction numbers its kinds for the hide
 * screens). Sets the state to a fixed value: kind 14 opens the profile confirm dialog (its state is
 * a Boolean); kinds 15 to 18 clear the pending ad placement pair.
 */
public final class ResetStateAction implements Function0 {
    public final int kind;
    public final MutableState state;

    public ResetStateAction(int kind, MutableState state) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        if (this.kind == 14) {
            this.state.setValue(Boolean.TRUE);
        } else {
            this.state.setValue(null);
        }
        return Unit.INSTANCE;
    }
}
