/*
 * Decides whether a key event is consumed. For the centre and Enter keys it calls onTrigger at
 * most once per press, either when the long-press flag is set or when the key has been held for
 * timeoutMillis. It returns TRUE for the event that fires and for the matching release. pressTime
 * and consumed are shared across calls, and a pressTime of 0 means no press is in progress.
 */
package app.compose.keys;

import androidx.compose.runtime.MutableLongState;
import androidx.compose.runtime.MutableState;

import android.view.KeyEvent;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class KeyEventFilter implements Function1 {
    public final boolean enabled;
    public final long timeoutMillis;
    public final Function0 onTrigger;
    public final MutableLongState pressTime;
    public final MutableState consumed;

    public KeyEventFilter(boolean enabled, long timeoutMillis, Function0 onTrigger, MutableLongState pressTime, MutableState consumed) {
        this.enabled = enabled;
        this.timeoutMillis = timeoutMillis;
        this.onTrigger = onTrigger;
        this.pressTime = pressTime;
        this.consumed = consumed;
    }

    @Override
    public final Object invoke(Object wrapper) {
        KeyEvent event = ((androidx.compose.ui.input.key.KeyEvent) wrapper).getNativeKeyEvent();
        Boolean result;
        // When disabled, every event is passed through and the shared state is left untouched.
        if (!enabled) {
            result = Boolean.FALSE;
        } else if (event.getKeyCode() != KeyEvent.KEYCODE_DPAD_CENTER && event.getKeyCode() != KeyEvent.KEYCODE_ENTER
                && event.getKeyCode() != KeyEvent.KEYCODE_NUMPAD_ENTER) {
            result = Boolean.FALSE;
        } else {
            int type = event.getAction();
            boolean isDown = type == KeyEvent.ACTION_DOWN;
            MutableLongState pressTime = this.pressTime;
            boolean handled = false;
            MutableState consumed = this.consumed;
            if (isDown) {
                // Only the first down of a press stamps the start time and clears consumed; later
                // repeated downs keep that stamp, so the elapsed time keeps growing.
                if (pressTime.getLongValue() == 0L) {
                    pressTime.setLongValue(System.currentTimeMillis());
                    consumed.setValue(Boolean.FALSE);
                }
                // 0x80 is KeyEvent.FLAG_LONG_PRESS; otherwise fire once the key has been held for the timeout.
                int longPress = (event.getFlags() & 0x80) == 0 ? 0 : 1;
                // With timeoutMillis 500 and a first down at 1000 ms, a repeat at 1400 gives 400
                // and returns FALSE, while one at 1550 gives 550 and fires; after that, consumed
                // blocks any further firing.
                if (!(Boolean) consumed.getValue() && (longPress != 0 || System.currentTimeMillis() - pressTime.getLongValue() >= timeoutMillis)) {
                    result = Boolean.TRUE;
                    consumed.setValue(result);
                    onTrigger.invoke();
                    return result;
                }
            } else if (type == KeyEvent.ACTION_UP) {
                // The release is consumed exactly when this press fired, and then the state is
                // reset for the next press.
                handled = (Boolean) consumed.getValue();
                pressTime.setLongValue(0L);
                consumed.setValue(Boolean.FALSE);
            }
            result = handled;
        }
        return result;
    }
}
