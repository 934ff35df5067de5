/*
 * Drives a keypad of entries held in keys, laid out three per row, plus an action position at
 * actionIndex. When the event passes the first type check, the handler moves the index in
 * focusedIndex by one within a row or by three between rows. When the event passes the second
 * check, it types a digit, presses the focused entry or runs onAction. Typed text always goes
 * through PinComponents.onKeyPress with onValueChange and the input state. Several moves depend on
 * PinComponents.currentLength of the focus state.
 */
package app.settings;

import android.view.KeyEvent;
import androidx.compose.runtime.MutableState;
import app.ui.compose3.AppComposables;
import app.ui.layout.CursorUtil;
import java.util.List;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class KeyNavigationHandler2 implements Function1 {

    public final List keys;

    public final int actionIndex;

    public final Function0 onAction;

    public final MutableState focusedIndex;

    public final Function1 onValueChange;

    public final MutableState input;

    public KeyNavigationHandler2(List keys, int actionIndex, Function0 onAction, MutableState focusedIndex, Function1 onValueChange, MutableState input) {
        this.keys = keys;
        this.actionIndex = actionIndex;
        this.onAction = onAction;
        this.focusedIndex = focusedIndex;
        this.onValueChange = onValueChange;
        this.input = input;
    }

    @Override
    public final Object invoke(Object obj) {
        int intValue;
        Boolean bool = Boolean.TRUE;
        KeyEvent event = ((r0.b_2) obj).a;
        boolean isKeyDown = CursorUtil.L(AppComposables.S(event), 2);
        List list = this.keys;
        int actionIndex = this.actionIndex;
        MutableState mutableState = this.focusedIndex;
        if (isKeyDown) {
            long key = P1.b_2.i(event.getKeyCode());
            // Moves focus one column back, e.g. 4 to 3, while currentLength is below the key
            // count. In column 0 nothing changes unless focus is on actionIndex, which jumps to
            // index 10.
            if (r0.a_2.a(key, r0.a_2.e)) {
                if (PinComponents.currentLength(mutableState) < list.size() && ((Number) mutableState.getValue()).intValue() % 3 > 0) {
                    intValue = ((Number) mutableState.getValue()).intValue() - 1;
                } else {
                    if (((Number) mutableState.getValue()).intValue() != actionIndex) {
                        return bool;
                    }
                    intValue = 10;
                }
                mutableState.setValue(Integer.valueOf(intValue));
            } else if (r0.a_2.a(key, r0.a_2.f)) {
                if (PinComponents.currentLength(mutableState) < list.size() && ((Number) mutableState.getValue()).intValue() % 3 < 2) {
                    mutableState.setValue(Integer.valueOf(((Number) mutableState.getValue()).intValue() + 1));
                }
            } else if (r0.a_2.a(key, r0.a_2.c)) {
                if (PinComponents.currentLength(mutableState) == actionIndex) {
                    intValue = 10;
                } else {
                    if (((Number) mutableState.getValue()).intValue() < 3) {
                        return bool;
                    }
                    intValue = ((Number) mutableState.getValue()).intValue() - 3;
                }
                mutableState.setValue(Integer.valueOf(intValue));
            } else if (r0.a_2.a(key, r0.a_2.d)) {
                if (PinComponents.currentLength(mutableState) < list.size() - 3) {
                    mutableState.setValue(Integer.valueOf(((Number) mutableState.getValue()).intValue() + 3));
                } else if (((Number) mutableState.getValue()).intValue() >= list.size()) {
                    return bool;
                } else {
                    mutableState.setValue(Integer.valueOf(actionIndex));
                }
            }
        } else if (CursorUtil.L(AppComposables.S(event), 1)) {
            long key2 = P1.b_2.i(event.getKeyCode());
            // both the main-row digits and the numpad digits map to the same character
            String str = r0.a_2.a(key2, r0.a_2.h) ? "0" : r0.a_2.a(key2, r0.a_2.x) ? "0" : r0.a_2.a(key2, r0.a_2.i) ? "1" : r0.a_2.a(key2, r0.a_2.y) ? "1" : r0.a_2.a(key2, r0.a_2.j) ? "2" : r0.a_2.a(key2, r0.a_2.z) ? "2" : r0.a_2.a(key2, r0.a_2.k) ? "3" : r0.a_2.a(key2, r0.a_2.A) ? "3" : r0.a_2.a(key2, r0.a_2.l) ? "4" : r0.a_2.a(key2, r0.a_2.B) ? "4" : r0.a_2.a(key2, r0.a_2.m) ? "5" : r0.a_2.a(key2, r0.a_2.C) ? "5" : r0.a_2.a(key2, r0.a_2.n) ? "6" : r0.a_2.a(key2, r0.a_2.D) ? "6" : r0.a_2.a(key2, r0.a_2.o) ? "7" : r0.a_2.a(key2, r0.a_2.E) ? "7" : r0.a_2.a(key2, r0.a_2.p) ? "8" : r0.a_2.a(key2, r0.a_2.F) ? "8" : (r0.a_2.a(key2, r0.a_2.q) || r0.a_2.a(key2, r0.a_2.G)) ? "9" : null;
            MutableState mutableState2 = this.input;
            Function1 function1 = this.onValueChange;
            if (str != null) {
                PinComponents.onKeyPress(function1, mutableState2, str);
            } else {
                long key3 = P1.b_2.i(event.getKeyCode());
                Function0 function0 = this.onAction;
                // The two keys checked first type the focused entry's text, or fire onAction when
                // currentLength equals actionIndex. A third key fires onAction directly, and other
                // keys are ignored.
                if (!r0.a_2.a(key3, r0.a_2.g) && !r0.a_2.a(key3, r0.a_2.s)) {
                    if (r0.a_2.a(key3, r0.a_2.b)) {
                        function0.invoke();
                    }
                } else if (PinComponents.currentLength(mutableState) == actionIndex) {
                    function0.invoke();
                } else {
                    // The focus value must index into keys here.
                    PinComponents.onKeyPress(function1, mutableState2, (String) list.get(((Number) mutableState.getValue()).intValue()));
                }
            }
        }
        // All events are reported as handled, including ones no branch used.
        return bool;
    }
}
