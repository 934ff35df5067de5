package app.playlist.editor;

import runtime.CatchupState;

import android.view.KeyEvent;

import java.util.ArrayList;

import functions.Function0;
import functions.Function1;

import app.ui.compose3.AppComposables;
import app.ui.compose3.KeyActionMap;
import app.ui.compose3.KeyEventWrapper;

import app.ui.layout.CursorUtil;
import app.ui.layout.Duration;

import util.Function;

/** Key handler for a focusable list: up/down move the focused index, enter/center select, back dismisses. */
public final class KeyEventHandler implements Function1 {
    /**
     * The number of focusable entries; down never moves the index past count - 1.
     */
    public final int count;
    public final CatchupState focusState;
    public final int mode;
    public final Function0 onBack;
    /**
     * In mode 0 this is an optional Function0, and in mode 1 it is the ArrayList of selectable
     * items.
     */
    public final Object onEnter;
    public final Function onSelect;

    @Override
    public final Object invoke(Object obj) {
        switch (this.mode) {
            case 0:
                KeyEvent keyEvent = ((KeyEventWrapper) obj).event;
                // Type flag 2 handles up and down navigation, and type flag 1 handles enter,
                // center and back.
                boolean hasFlag = CursorUtil.hasFlag(AppComposables.keyEventType(keyEvent), 2);
                CatchupState catchupState = this.focusState;
                if (hasFlag) {
                    long keyCodeToLong = Duration.keyCodeToLong(keyEvent.getKeyCode());
                    if (KeyActionMap.matches(keyCodeToLong, KeyActionMap.KEY_UP)) {
                        int index = catchupState.getIndex() - 1;
                        // Clamped at 0 so that pressing up on the first entry keeps the focus
                        // there.
                        if (index < 0) {
                            index = 0;
                        }
                        catchupState.setIndex(index);
                    } else if (KeyActionMap.matches(keyCodeToLong, KeyActionMap.KEY_DOWN)) {
                        int index2 = catchupState.getIndex() + 1;
                        int i = this.count - 1;
                        // Clamped at count - 1, so if count is 0 the index becomes -1.
                        if (index2 > i) {
                            index2 = i;
                        }
                        catchupState.setIndex(index2);
                    }
                } else if (CursorUtil.hasFlag(AppComposables.keyEventType(keyEvent), 1)) {
                    long keyCodeToLong2 = Duration.keyCodeToLong(keyEvent.getKeyCode());
                    if (KeyActionMap.matches(keyCodeToLong2, KeyActionMap.KEY_ENTER) || KeyActionMap.matches(keyCodeToLong2, KeyActionMap.KEY_CENTER)) {
                        // In mode 0 the entry at index 0 runs onBack; any other index runs
                        // onEnter, and nothing happens if onEnter is null.
                        if (catchupState.getIndex() == 0) {
                            this.onBack.invoke();
                        } else {
                            Function0 function0 = (Function0) this.onEnter;
                            if (function0 != null) {
                                function0.invoke();
                            }
                        }
                    } else if (KeyActionMap.matches(keyCodeToLong2, KeyActionMap.KEY_BACK)) {
                        ((Function0) this.onSelect).invoke();
                    }
                }
                // Every key event is reported as consumed, including keys that are not handled.
                return Boolean.TRUE;
            default:
                KeyEvent keyEvent2 = ((KeyEventWrapper) obj).event;
                boolean hasFlag2 = CursorUtil.hasFlag(AppComposables.keyEventType(keyEvent2), 2);
                CatchupState catchupState2 = this.focusState;
                if (hasFlag2) {
                    long keyCodeToLong3 = Duration.keyCodeToLong(keyEvent2.getKeyCode());
                    if (KeyActionMap.matches(keyCodeToLong3, KeyActionMap.KEY_UP)) {
                        int index3 = catchupState2.getIndex() - 1;
                        if (index3 < 0) {
                            index3 = 0;
                        }
                        catchupState2.setIndex(index3);
                    } else if (KeyActionMap.matches(keyCodeToLong3, KeyActionMap.KEY_DOWN)) {
                        int index4 = catchupState2.getIndex() + 1;
                        int i2 = this.count - 1;
                        if (index4 > i2) {
                            index4 = i2;
                        }
                        catchupState2.setIndex(index4);
                    }
                } else if (CursorUtil.hasFlag(AppComposables.keyEventType(keyEvent2), 1)) {
                    long keyCodeToLong4 = Duration.keyCodeToLong(keyEvent2.getKeyCode());
                    if (KeyActionMap.matches(keyCodeToLong4, KeyActionMap.KEY_ENTER) || KeyActionMap.matches(keyCodeToLong4, KeyActionMap.KEY_CENTER)) {
                        int index5 = catchupState2.getIndex();
                        // An index past the end of the list runs onBack instead, so a trailing
                        // entry beyond the items acts as the back entry.
                        if (index5 < ((ArrayList) this.onEnter).size()) {
                            Object obj2 = ((ArrayList) this.onEnter).get(index5);
                            ((Function1) this.onSelect).invoke(obj2);
                        } else {
                            this.onBack.invoke();
                        }
                    } else if (KeyActionMap.matches(keyCodeToLong4, KeyActionMap.KEY_BACK)) {
                        this.onBack.invoke();
                    }
                }
                return Boolean.TRUE;
        }
    }

    /**
     * List form (mode 1).
     */
    public KeyEventHandler(int i, Function0 function0, CatchupState catchupState, ArrayList arrayList, Function1 function1) {
        this.mode = 1;
        this.count = i;
        this.onBack = function0;
        this.focusState = catchupState;
        this.onEnter = arrayList;
        this.onSelect = function1;
    }

    /**
     * Action form (mode 0).
     */
    public KeyEventHandler(int i, Function0 function0, Function0 function02, Function0 function03, CatchupState catchupState) {
        this.mode = 0;
        this.count = i;
        this.onBack = function0;
        this.onEnter = function02;
        this.onSelect = function03;
        this.focusState = catchupState;
    }
}
