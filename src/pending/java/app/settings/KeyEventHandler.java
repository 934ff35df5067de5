package app.settings;

import android.view.KeyEvent;

/**
 * Two-choice key handling for a dialog: left and right pick a choice, confirm runs it, back runs
 * onSelect.
 */
public final class KeyEventHandler implements j4.c_2 {
    public final boolean enabled;
    public final j4.a_2 onPrevious;
    public final j4.a_2 onNext;
    public final j4.a_2 onSelect;
    public final O.Y_2 selection;

    public KeyEventHandler(boolean enabled, j4.a_2 onPrevious, j4.a_2 onNext, j4.a_2 onSelect, O.Y_2 selection) {
        this.enabled = enabled;
        this.onPrevious = onPrevious;
        this.onNext = onNext;
        this.onSelect = onSelect;
        this.selection = selection;
    }

    @Override
    public final Object invoke(Object event) {
        KeyEvent keyEvent = ((r0.b_2) event).a;
        // While enabled is true every key is consumed and ignored.
        if (!this.enabled) {
            boolean pressed;
            // Selection moves on key down; actions fire only on key up, so a held key does not
            // repeat them.
            if (P1.a_2.L(r0.c_2.S(keyEvent), 2)) {
                long keyCode = P1.b_2.i(keyEvent.getKeyCode());
                if (r0.a_2.a(keyCode, r0.a_2.e)) {
                    this.selection.setValue(Integer.valueOf(0));
                } else if (r0.a_2.a(keyCode, r0.a_2.f)) {
                    this.selection.setValue(Integer.valueOf(1));
                }
            } else if (P1.a_2.L(r0.c_2.S(keyEvent), 1)) {
                long keyCode = P1.b_2.i(keyEvent.getKeyCode());
                if (r0.a_2.a(keyCode, r0.a_2.g) || r0.a_2.a(keyCode, r0.a_2.s)) {
                    pressed = ((Number) this.selection.getValue()).intValue() == 0;
                    if (pressed) {
                        this.onPrevious.a();
                    } else {
                        this.onNext.a();
                    }
                } else if (r0.a_2.a(keyCode, r0.a_2.b)) {
                    this.onSelect.a();
                }
            }
        }
        // Returns true even for unhandled keys, so no event reaches other handlers.
        return Boolean.TRUE;
    }
}
