/*
 * Maps Compose key events on a focusable list to moves of a shared focus index and to callbacks,
 * and always reports the event as consumed. Arrow keys act on key-down and move the
 * MutableIntState one row within 0 to count - 1. Enter, D-pad center and back act on key-up. The
 * mode, fixed by the constructor used, decides how the untyped onEnter and onSelect slots are
 * read: as plain actions in mode 0, or as an item list and a per-item callback in mode 1.
 */
package app.playlist.editor;

import androidx.compose.runtime.MutableIntState;

import android.view.KeyEvent;

import java.util.ArrayList;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.Function;

/** Key handler for a focusable list: up/down move the focused index, enter/center select, back dismisses. */
public final class KeyEventHandler implements Function1 {
    /**
     * Number of rows; the down key clamps the index to count - 1, so count must be at least 1 for
     * the index to stay non-negative.
     */
    public final int count;
    public final MutableIntState focusState;
    /**
     * Set only by the constructors, to 0 or 1.
     */
    public final int mode;
    public final Function0 onBack;
    /**
     * Holds a Function0, which may be null, in mode 0 and an ArrayList of items in mode 1; each
     * branch casts it to match.
     */
    public final Object onEnter;
    public final Function onSelect;

    @Override
    public final Object invoke(Object obj) {
        switch (this.mode) {
            case 0:
                KeyEvent keyEvent = ((androidx.compose.ui.input.key.KeyEvent) obj).getNativeKeyEvent();
                // Moves happen on key-down and activation on key-up, so the repeated key-down
                // events of a held arrow keep moving the focus.
                boolean hasFlag = keyEvent.getAction() == KeyEvent.ACTION_DOWN;
                MutableIntState catchupState = this.focusState;
                if (hasFlag) {
                    long keyCodeToLong = keyEvent.getKeyCode();
                    if (keyCodeToLong == KeyEvent.KEYCODE_DPAD_UP) {
                        // Moving up from row 0 gives -1, which is clamped back to 0, so the top
                        // row stays focused.
                        int index = catchupState.getIntValue() - 1;
                        if (index < 0) {
                            index = 0;
                        }
                        catchupState.setIntValue(index);
                    } else if (keyCodeToLong == KeyEvent.KEYCODE_DPAD_DOWN) {
                        int index2 = catchupState.getIntValue() + 1;
                        // With count 5 and row 4 focused, 4 + 1 = 5 exceeds 4 and is clamped to 4.
                        int i = this.count - 1;
                        if (index2 > i) {
                            index2 = i;
                        }
                        catchupState.setIntValue(index2);
                    }
                } else if (keyEvent.getAction() == KeyEvent.ACTION_UP) {
                    long keyCodeToLong2 = keyEvent.getKeyCode();
                    if (keyCodeToLong2 == KeyEvent.KEYCODE_ENTER || keyCodeToLong2 == KeyEvent.KEYCODE_DPAD_CENTER) {
                        // In mode 0, activating row 0 runs onBack instead of onEnter.
                        if (catchupState.getIntValue() == 0) {
                            this.onBack.invoke();
                        } else {
                            // A null onEnter makes activating any row other than 0 do nothing.
                            Function0 function0 = (Function0) this.onEnter;
                            if (function0 != null) {
                                function0.invoke();
                            }
                        }
                    } else if (keyCodeToLong2 == KeyEvent.KEYCODE_BACK) {
                        ((Function0) this.onSelect).invoke();
                    }
                }
                // Unhandled keys and events that are neither down nor up are reported as consumed
                // as well.
                return Boolean.TRUE;
            default:
                KeyEvent keyEvent2 = ((androidx.compose.ui.input.key.KeyEvent) obj).getNativeKeyEvent();
                boolean hasFlag2 = keyEvent2.getAction() == KeyEvent.ACTION_DOWN;
                MutableIntState catchupState2 = this.focusState;
                if (hasFlag2) {
                    long keyCodeToLong3 = keyEvent2.getKeyCode();
                    if (keyCodeToLong3 == KeyEvent.KEYCODE_DPAD_UP) {
                        int index3 = catchupState2.getIntValue() - 1;
                        if (index3 < 0) {
                            index3 = 0;
                        }
                        catchupState2.setIntValue(index3);
                    } else if (keyCodeToLong3 == KeyEvent.KEYCODE_DPAD_DOWN) {
                        int index4 = catchupState2.getIntValue() + 1;
                        int i2 = this.count - 1;
                        if (index4 > i2) {
                            index4 = i2;
                        }
                        catchupState2.setIntValue(index4);
                    }
                } else if (keyEvent2.getAction() == KeyEvent.ACTION_UP) {
                    long keyCodeToLong4 = keyEvent2.getKeyCode();
                    if (keyCodeToLong4 == KeyEvent.KEYCODE_ENTER || keyCodeToLong4 == KeyEvent.KEYCODE_DPAD_CENTER) {
                        int index5 = catchupState2.getIntValue();
                        // An index at or past the list size runs onBack; for example, row 3 of a
                        // three-item list does so when count is larger than the list. A smaller
                        // index passes that item to onSelect.
                        if (index5 < ((ArrayList) this.onEnter).size()) {
                            Object obj2 = ((ArrayList) this.onEnter).get(index5);
                            ((Function1) this.onSelect).invoke(obj2);
                        } else {
                            this.onBack.invoke();
                        }
                    } else if (keyCodeToLong4 == KeyEvent.KEYCODE_BACK) {
                        this.onBack.invoke();
                    }
                }
                return Boolean.TRUE;
        }
    }

    /**
     * Builds the mode 1 handler; back and out-of-range activation both run the first Function0.
     */
    public KeyEventHandler(int i, Function0 function0, MutableIntState catchupState, ArrayList arrayList, Function1 function1) {
        this.mode = 1;
        this.count = i;
        this.onBack = function0;
        this.focusState = catchupState;
        this.onEnter = arrayList;
        this.onSelect = function1;
    }

    /**
     * Builds the mode 0 handler, where the second action runs for rows other than 0 and the third
     * runs for back.
     */
    public KeyEventHandler(int i, Function0 function0, Function0 function02, Function0 function03, MutableIntState catchupState) {
        this.mode = 0;
        this.count = i;
        this.onBack = function0;
        this.onEnter = function02;
        this.onSelect = function03;
        this.focusState = catchupState;
    }
}
