/*
 * Turns wrapped key events into focus changes and callbacks, and kind chooses one of three
 * behaviours. Kinds 0 and 1 keep a two-button focus index, 0 or 1, in indexState; left and right
 * move it. On confirm they call either onExit or the target callback, depending on that index, and
 * back calls the target. Any other kind walks an ItemList of pairs through a CatchupState index,
 * runs the pair's second element on confirm and calls onExit on back. The Boolean result tells the
 * caller whether the event was consumed.
 */
package player.ui;

import runtime.CatchupState;
import runtime.MutableState;

import collections.CollectionFactory;

import lists.ItemList;

import app.ui.compose3.AppComposables;
import app.ui.compose3.KeyActionMap;
import app.ui.compose3.KeyEventWrapper;
import app.ui.layout.CursorUtil;
import app.ui.layout.Duration;

import ui.renew.RenewComposablesKt;

import android.view.KeyEvent;

import util.Pair;

import functions.Function0;
import functions.Function1;

/**
 * Key handler for D-pad navigation. Kinds 0 and 1 move focus between two buttons,
 * kind 2 moves through a list of actions.
 */
public final class KeyEventHandler implements Function1 {
    /**
     * Selects the branch in invoke; the list constructor always sets it to 2.
     */
    public final int kind;
    /**
     * A Function0 for kinds 0 and 1, or an ItemList of Pair entries for any other kind; invoke
     * casts it to match.
     */
    public final Object target;
    public final Function0 onExit;
    /**
     * Holds an Integer focus index for kinds 0 and 1, and must be a CatchupState for any other
     * kind because the list branch casts it.
     */
    public final MutableState indexState;

    public KeyEventHandler(ItemList items, Function0 onExit, CatchupState indexState) {
        super();
        this.kind = 2;
        this.target = items;
        this.onExit = onExit;
        this.indexState = indexState;
    }

    /**
     * Meant for kinds 0 and 1: any other kind reaches the list branch, which casts target to
     * ItemList and indexState to CatchupState.
     */
    public KeyEventHandler(Function0 onExit, Function0 target, MutableState indexState, int kind) {
        super();
        this.kind = kind;
        this.onExit = onExit;
        this.target = target;
        this.indexState = indexState;
    }

    @Override
    public Object invoke(Object event) {
        Function0 onExit = this.onExit;
        int handled = 0;
        MutableState indexState = this.indexState;
        Object target = this.target;
        KeyEvent keyEvent;
        switch(this.kind) {
            case 0: {
                keyEvent = ((KeyEventWrapper) event).keyEvent;
                Boolean result;
                // Kind 0 reacts only to events of type 2 and returns false for every other event.
                if(!CursorUtil.isKeyType(AppComposables.keyEventType(keyEvent), 2)) {
                    result = Boolean.FALSE;
                }
                else {
                    long key = Duration.fromKeyCode(keyEvent.getKeyCode());
                    if(KeyActionMap.matches(key, KeyActionMap.keyLeft)) {
                        indexState.setValue(0);
                        handled = 1;
                    }
                    else if(KeyActionMap.matches(key, KeyActionMap.keyRight)) {
                        indexState.setValue(1);
                        handled = 1;
                    }
                    else {
                        boolean isOk = KeyActionMap.matches(key, KeyActionMap.keyOk);
                        Function0 targetAction = (Function0) target;
                        if(!isOk && !KeyActionMap.matches(key, KeyActionMap.keyEnter)) {
                            if(KeyActionMap.matches(key, KeyActionMap.keyBack)) {
                                targetAction.invoke();
                                handled = 1;
                            }
                        }
                        else {
                            // In kind 0, index 1 leads to onExit and index 0 runs the target; kind
                            // 1 below uses the opposite mapping.
                            if(((Number) indexState.getValue()).intValue() == 1) {
                                onExit.invoke();
                            }
                            else {
                                targetAction.invoke();
                            }
                            handled = 1;
                        }
                    }
                    // True only for left, right, confirm or back; any other key in a type 2 event
                    // returns false.
                    result = handled != 0;
                }

                return result;
            }
            case 1: {
                keyEvent = ((KeyEventWrapper) event).keyEvent;
                // Kind 1 splits its work by event type: type 2 events only move focus, and type 1
                // events confirm or go back.
                if(CursorUtil.isKeyType(AppComposables.keyEventType(keyEvent), 2)) {
                    long key = Duration.fromKeyCode(keyEvent.getKeyCode());
                    if(KeyActionMap.matches(key, KeyActionMap.keyLeft)) {
                        int defaultIndex = RenewComposablesKt.DEFAULT_INDEX;
                        indexState.setValue(0);
                    }
                    else if(KeyActionMap.matches(key, KeyActionMap.keyRight)) {
                        int defaultIndex = RenewComposablesKt.DEFAULT_INDEX;
                        indexState.setValue(1);
                    }
                }
                else if(CursorUtil.isKeyType(AppComposables.keyEventType(keyEvent), 1)) {
                    long key = Duration.fromKeyCode(keyEvent.getKeyCode());
                    boolean isOk = KeyActionMap.matches(key, KeyActionMap.keyOk);
                    Function0 targetAction = (Function0) target;
                    if(!isOk && !KeyActionMap.matches(key, KeyActionMap.keyEnter)) {
                        if(KeyActionMap.matches(key, KeyActionMap.keyBack)) {
                            targetAction.invoke();
                        }
                    }
                    else {
                        int defaultIndex = RenewComposablesKt.DEFAULT_INDEX;
                        // Here index 0 calls onExit and index 1 runs the target.
                        if(((Number) indexState.getValue()).intValue() == 0) {
                            onExit.invoke();
                        }
                        else {
                            targetAction.invoke();
                        }
                    }
                }

                // Kind 1 returns true for every event, including keys it ignores.
                return Boolean.TRUE;
            }
            default: {
                keyEvent = ((KeyEventWrapper) event).keyEvent;
                boolean isPressed = CursorUtil.isKeyType(AppComposables.keyEventType(keyEvent), 2);
                ItemList items = (ItemList) target;
                CatchupState catchupState = (CatchupState) indexState;
                if(isPressed) {
                    long key = Duration.fromKeyCode(keyEvent.getKeyCode());
                    if(KeyActionMap.matches(key, KeyActionMap.keyPrevious)) {
                        // Clamped at the first item: from index 0, previous gives -1, which
                        // becomes 0.
                        int index = catchupState.getIndex() - 1;
                        catchupState.setIndex(index >= 0 ? index : 0);
                    }
                    else if(KeyActionMap.matches(key, KeyActionMap.keyNext)) {
                        // Clamped to lastIndex: if lastIndex is 2, next from index 2 gives 3,
                        // which is set back to 2.
                        int index = catchupState.getIndex() + 1;
                        int lastIndex = CollectionFactory.lastIndex(items);
                        catchupState.setIndex(index > lastIndex ? lastIndex : index);
                    }
                }
                else if(CursorUtil.isKeyType(AppComposables.keyEventType(keyEvent), 1)) {
                    long key = Duration.fromKeyCode(keyEvent.getKeyCode());
                    // Confirm runs the Function0 stored as the second element of the Pair at the
                    // current index; back calls onExit rather than the target.
                    if(!KeyActionMap.matches(key, KeyActionMap.keyOk) && !KeyActionMap.matches(key, KeyActionMap.keyEnter)) {
                        if(KeyActionMap.matches(key, KeyActionMap.keyBack)) {
                            onExit.invoke();
                        }
                    }
                    else {
                        ((Function0) ((Pair) items.get(catchupState.getIndex())).second).invoke();
                    }
                }

                // Like kind 1, the list branch returns true for every event.
                return Boolean.TRUE;
            }
        }
    }
}
