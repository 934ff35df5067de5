/*
 * Packages one deferred call and a stored integer as a no-argument function. Mode 0 hands the
 * value to a PickerDialogState's onPick callback, mode 1 writes it into a MutableState, and any
 * other mode sets it as a PlayerViewModel's selected index.
 */
package app.settings;

import androidx.compose.runtime.MutableState;
import app.data.filter.PlayerViewModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class CallbackAction implements Function0 {
    public final Object target;

    public final int mode;

    public final int value;

    public CallbackAction(Object target, int value, int mode) {
        this.mode = mode;
        this.target = target;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        // The target is cast according to the mode, so a target of the wrong type fails here with
        // a ClassCastException, not at construction.
        switch (this.mode) {
            case 0:
                ((PickerDialogState) this.target).getOnPick().invoke(Integer.valueOf(this.value));
                return Unit.INSTANCE;
            case 1:
                ((MutableState) this.target).setValue(Integer.valueOf(this.value));
                return Unit.INSTANCE;
            default:
                ((PlayerViewModel) this.target).setSelectedIndex(this.value);
                return Unit.INSTANCE;
        }
    }

    public CallbackAction(int value, MutableState target) {
        this.mode = 1;
        this.value = value;
        this.target = target;
    }
}
