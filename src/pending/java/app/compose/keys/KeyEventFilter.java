package app.compose.keys;

import O.Y_2;
import O.d0_2;

import android.view.KeyEvent;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Key handler for three specific keys: it fires onTrigger once per press, on a long press or after
 * the key is held timeoutMillis, and reports the matching key-up as consumed.
 */
public final class KeyEventFilter implements Function1 {
    public final boolean enabled;
    public final long timeoutMillis;
    public final Function0 onTrigger;
    public final d0_2 pressTime;
    public final Y_2 consumed;

    public KeyEventFilter(boolean enabled, long timeoutMillis, Function0 onTrigger, d0_2 pressTime, Y_2 consumed) {
        this.enabled = enabled;
        this.timeoutMillis = timeoutMillis;
        this.onTrigger = onTrigger;
        this.pressTime = pressTime;
        this.consumed = consumed;
    }

    @Override
    public final Object invoke(Object wrapper) {
        KeyEvent event = ((r0.b_2) wrapper).a;
        Boolean result;
        if (!enabled) {
            result = Boolean.FALSE;
        } else if (!r0.a_2.a(P1.b_2.i(event.getKeyCode()), r0.a_2.g) && !r0.a_2.a(P1.b_2.i(event.getKeyCode()), r0.a_2.s)
                && !r0.a_2.a(P1.b_2.i(event.getKeyCode()), r0.a_2.H)) {
            // Keys other than these three are never handled.
            result = Boolean.FALSE;
        } else {
            int type = r0.c_2.S(event);
            boolean isDown = P1.a_2.L(type, 2);
            d0_2 pressTime = this.pressTime;
            boolean handled = false;
            Y_2 consumed = this.consumed;
            if (isDown) {
                // pressTime 0 means no press is active, so only the first down event of a press
                // starts the timer and resets consumed; repeat events keep it.
                if (pressTime.h() == 0L) {
                    pressTime.i(System.currentTimeMillis());
                    consumed.setValue(Boolean.FALSE);
                }
                // 0x80 is KeyEvent.FLAG_LONG_PRESS; otherwise fire once the key has been held for the timeout.
                int longPress = (event.getFlags() & 0x80) == 0 ? 0 : 1;
                // For example, with a 500 ms timeout, a repeat down event 600 ms after the first
                // one fires the trigger; consumed keeps it from firing again in the same press.
                if (!(Boolean) consumed.getValue() && (longPress != 0 || System.currentTimeMillis() - pressTime.h() >= timeoutMillis)) {
                    result = Boolean.TRUE;
                    consumed.setValue(result);
                    onTrigger.invoke();
                    return result;
                }
            } else if (P1.a_2.L(type, 1)) {
                // The up event returns true only if this press triggered, then resets state for
                // the next press.
                handled = (Boolean) consumed.getValue();
                pressTime.i(0L);
                consumed.setValue(Boolean.FALSE);
            }
            result = handled;
        }
        return result;
    }
}
