/*
 * Callback that writes one fixed value into a shared MutableState, chosen by an action code set at
 * construction; it returns Unit and reads the state only for code 2. Codes group by value written:
 * null, the literal "__favorites__", a boolean flip, true, false, the integers 0, 1 and 2, and the
 * long 0L. Codes 17, 21 and 25 go through PlayerScreensKt.setBooleanState instead of setValue. The
 * state must accept the type its code writes.
 */
package app.ui2;

import kotlin.jvm.functions.Function0;
import androidx.compose.runtime.MutableState;
import kotlin.Unit;

public final class StateResetAction implements Function0 {
    /**
     * Codes 0, 7, 9, 16, 18, 19, 27 and 28, and any code outside 0 to 28, all clear the state to
     * null.
     */
    public final int action;
    public final MutableState state;

    public StateResetAction(int action, MutableState state) {
        this.action = action;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (this.action) {
            case 0:
                this.state.setValue(null);
                break;
            case 1:
                this.state.setValue("__favorites__");
                break;
            case 2:
                MutableState state2 = this.state;
                // Flips the current value; the state must already hold a non-null Boolean, since
                // unboxing null throws a NullPointerException. Example: true becomes false.
                state2.setValue(Boolean.valueOf(!((Boolean) state2.getValue()).booleanValue()));
                break;
            case 3:
                this.state.setValue(true);
                break;
            case 4:
                // Codes 4, 5 and 6 store the boxed Integer values 0, 1 and 2.
                this.state.setValue(0);
                break;
            case 5:
                this.state.setValue(1);
                break;
            case 6:
                this.state.setValue(2);
                break;
            case 7:
                this.state.setValue(null);
                break;
            case 8:
                this.state.setValue(false);
                break;
            case 9:
                this.state.setValue(null);
                break;
            case 10:
                this.state.setValue(false);
                break;
            case 11:
                this.state.setValue(true);
                break;
            case 12:
                // Code 12 stores a Long, not an Integer, so readers of this state must not cast it
                // to Integer.
                this.state.setValue(0L);
                break;
            case 13:
                this.state.setValue(false);
                break;
            case 14:
                this.state.setValue(false);
                break;
            case 15:
                this.state.setValue(false);
                break;
            case 16:
                this.state.setValue(null);
                break;
            case 17:
                // Codes 17 and 25 pass false and code 21 passes true through setBooleanState
                // rather than setValue.
                PlayerScreensKt.setBooleanState(this.state, false);
                break;
            case 18:
                this.state.setValue(null);
                break;
            case 19:
                this.state.setValue(null);
                break;
            case 20:
                this.state.setValue(true);
                break;
            case 21:
                PlayerScreensKt.setBooleanState(this.state, true);
                break;
            case 22:
                this.state.setValue(true);
                break;
            case 23:
                this.state.setValue(false);
                break;
            case 24:
                this.state.setValue(false);
                break;
            case 25:
                PlayerScreensKt.setBooleanState(this.state, false);
                break;
            case 26:
                {
                    // Code 26 only stores true (its unused DEFAULT_INDEX read is dropped: no file holds ChannelCardsKt).
                    this.state.setValue(true);
                    break;
                }
            case 27:
                this.state.setValue(null);
                break;
            case 28:
                this.state.setValue(null);
                break;
            default:
                this.state.setValue(null);
                break;
        }
        return Unit.INSTANCE;
    }
}
