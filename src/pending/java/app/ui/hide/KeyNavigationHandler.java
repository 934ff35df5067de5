/*
 * Turns key events into changes of a selection index and a dismiss call. For event type 2 it
 * computes a step from the key code: columns for codes 19 and 20, one for 21 and 22, and pageStep
 * for 92, 93, 166 and 167. It then sends the target to onIndexChanged, and codes 23, 66 and 160
 * record a press instead. For event type 1 those same three codes end the press and call
 * onDismiss. The pressed cell is the state shared between the two paths.
 */
package app.ui.hide;

import android.view.KeyEvent;

public final class KeyNavigationHandler implements j4.c_2 {
    public final MovingState state;
    public final int columns;
    public final int pageStep;
    public final O.Y_2 pressed;
    public final j4.c_2 onIndexChanged;
    public final j4.a_2 onDismiss;

    public KeyNavigationHandler(MovingState state, int columns, int pageStep, O.Y_2 pressed,
                                j4.c_2 onIndexChanged, j4.a_2 onDismiss) {
        this.state = state;
        this.columns = columns;
        this.pageStep = pageStep;
        this.pressed = pressed;
        this.onIndexChanged = onIndexChanged;
        this.onDismiss = onDismiss;
    }

    @Override
    public final Object invoke(Object o) {
        KeyEvent event = ((r0.b_2) o).a;
        // Events that match either of these two key comparisons return false; every other event
        // ends in true.
        if (r0.a_2.a(P1.b_2.i(event.getKeyCode()), r0.a_2.b)) return false;
        if (r0.a_2.a(P1.b_2.i(event.getKeyCode()), r0.a_2.t)) return false;
        MovingState state = this.state;
        // Once the state is committed, every later event is reported true without moving or
        // dismissing.
        if (state.committed) return true;
        int lastIndex = X3.m_2.o0(this.state.order);
        int type = r0.c_2.S(event);
        if (P1.a_2.L(type, 2)) {
            O.Y_2 mutableState = this.pressed;
            int delta = 0;
            switch (event.getKeyCode()) {
                case 19:
                    delta = -this.columns;
                    break;
                case 20:
                    delta = this.columns;
                    break;
                case 21:
                    // With a single column, codes 21 and 22 leave delta at 0, so no index change
                    // is sent.
                    if (this.columns > 1) {
                        delta = -1;
                    }
                    break;
                case 22:
                    if (this.columns > 1) {
                        delta = 1;
                    }
                    break;
                case 23:
                case 66:
                case 160:
                    // Repeat events, whose count is above 0, leave pressed unchanged; only the
                    // first event of a hold sets it.
                    if (event.getRepeatCount() == 0) {
                        mutableState.setValue(true);
                    }
                    break;
                case 92:
                case 166:
                    delta = -this.pageStep;
                    break;
                case 93:
                case 167:
                    delta = this.pageStep;
                    break;
            }
            // Example: index 7, columns 4 and code 19 give delta -4, so 3, 0 and lastIndex go to
            // P1.b_2.C, and its result goes to onIndexChanged.
            if (delta != 0) {
                this.onIndexChanged.invoke(P1.b_2.C(this.state.index + delta, 0, lastIndex));
            }
        } else if (P1.a_2.L(type, 1)) {
            switch (event.getKeyCode()) {
                case 23:
                case 66:
                case 160:
                    // Only a confirm key that was pressed while this handler was active dismisses
                    if (((Boolean) this.pressed.getValue()).booleanValue()) {
                        this.pressed.setValue(false);
                        this.onDismiss.a();
                    }
                    break;
            }
        }
        return true;
    }
}
