/*
 * Key listener that keeps a two-value selection in a Compose MutableState and fires one of three
 * callbacks. On key down, Left and Right set the selection to 0 or 1. On key up, Center or Enter
 * calls onPrevious for 0 and onNext otherwise, and Back calls onSelect.
 */
package app.settings;

import android.view.KeyEvent;

public final class KeyEventHandler implements kotlin.jvm.functions.Function1 {
    public final boolean enabled;
    public final kotlin.jvm.functions.Function0 onPrevious;
    public final kotlin.jvm.functions.Function0 onNext;
    public final kotlin.jvm.functions.Function0 onSelect;
    public final androidx.compose.runtime.MutableState selection;

    public KeyEventHandler(boolean enabled, kotlin.jvm.functions.Function0 onPrevious, kotlin.jvm.functions.Function0 onNext, kotlin.jvm.functions.Function0 onSelect, androidx.compose.runtime.MutableState selection) {
        this.enabled = enabled;
        this.onPrevious = onPrevious;
        this.onNext = onNext;
        this.onSelect = onSelect;
        this.selection = selection;
    }

    @Override
    public final Object invoke(Object event) {
        KeyEvent keyEvent = ((androidx.compose.ui.input.key.KeyEvent) event).getNativeKeyEvent();
        // All handling runs only while enabled is false; when enabled is true, every event is
        // ignored but still reported as consumed.
        if (!this.enabled) {
            boolean pressed;
            if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                long keyCode = keyEvent.getKeyCode();
                if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                    this.selection.setValue(Integer.valueOf(0));
                } else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                    this.selection.setValue(Integer.valueOf(1));
                }
            } else if (keyEvent.getAction() == KeyEvent.ACTION_UP) {
                long keyCode = keyEvent.getKeyCode();
                if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER) {
                    // selection must hold a Number; any value other than 0, such as 1, leads to
                    // onNext.
                    pressed = ((Number) this.selection.getValue()).intValue() == 0;
                    if (pressed) {
                        this.onPrevious.invoke();
                    } else {
                        this.onNext.invoke();
                    }
                } else if (keyCode == KeyEvent.KEYCODE_BACK) {
                    this.onSelect.invoke();
                }
            }
        }
        // Returns TRUE for every event, including keys it ignores.
        return Boolean.TRUE;
    }
}
