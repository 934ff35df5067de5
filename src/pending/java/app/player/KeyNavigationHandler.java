/*
 * Key handler for a focusable list of entries, each a Pair whose second element is an optional
 * callback. Only events whose type matches 2 are examined. Up and down move a focused index kept
 * in a MutableState and clamped to the list; center or enter runs the focused entry's callback;
 * back or escape calls onClick when the view model is a PairResult, otherwise the try action
 * unless the player flag is set. While enabled is true every action is skipped, yet these keys
 * still report handled, so the event is consumed.
 */
package app.player;

import O.MutableState;

import P1.CursorUtil;
import P1.Duration;

import W3.Pair;

import X3.CollectionFactory;
import X3.CollectionUtils;

import android.view.KeyEvent;

import app.update.PairResult;
import app.update.PairingManager;

import java.util.List;

import app.ui.compose3.AppComposables;
import app.ui.compose3.KeyActionMap;
import app.ui.compose3.KeyEventWrapper;

public final class KeyNavigationHandler implements j4.Function1 {
    /**
     * When true, listed keys are swallowed without acting.
     */
    public final boolean $enabled;
    public final KeyMap $kids;
    public final PairingManager $viewModel;
    public final j4.Function0 $onClick;
    public final boolean $player;
    public final j4.Function0 $try;
    public final MutableState $focusedIndex$delegate;

    public KeyNavigationHandler(boolean enabled, KeyMap keyMap, PairingManager viewModel, j4.Function0 onClick, boolean player, j4.Function0 tryAction, MutableState mutableState) {
        this.$enabled = enabled;
        this.$kids = keyMap;
        this.$viewModel = viewModel;
        this.$onClick = onClick;
        this.$player = player;
        this.$try = tryAction;
        this.$focusedIndex$delegate = mutableState;
    }

    @Override
    public final Object invoke(Object obj) {
        KeyEvent event = ((KeyEventWrapper) obj).nativeKeyEvent;
        boolean handled;
        // Events whose type doesn't match 2 return false without checking the key.
        if (CursorUtil.typeEquals(AppComposables.keyEventType(event), 2)) {
            long key = Duration.keyFromCode(event.getKeyCode());
            if (!KeyActionMap.keyEquals(key, KeyActionMap.KEY_UP)) {
                List entries = this.$kids.entries;
                if (KeyActionMap.keyEquals(key, KeyActionMap.KEY_DOWN)) {
                    if (!this.$enabled) {
                        MutableState focusedIndex$delegate = this.$focusedIndex$delegate;
                        // Clamped to the last index; with 3 entries an index of 2 stays 2, and an
                        // empty list gives max(-1, 0) = 0.
                        focusedIndex$delegate.setValue(Integer.valueOf(Math.min(((Number) focusedIndex$delegate.getValue()).intValue() + 1, Math.max(CollectionFactory.lastIndex(entries), 0))));
                    }
                    handled = true;
                } else if (!KeyActionMap.keyEquals(key, KeyActionMap.KEY_CENTER) && !KeyActionMap.keyEquals(key, KeyActionMap.KEY_ENTER)) {
                    if (KeyActionMap.keyEquals(key, KeyActionMap.KEY_BACK)) {
                        if (!this.$enabled) {
                            // The PairResult check wins over the player flag, so onClick runs even
                            // when player is true.
                            if (this.$viewModel instanceof PairResult) {
                                this.$onClick.invoke();
                            } else if (!this.$player) {
                                this.$try.invoke();
                            }
                        }
                        handled = true;
                    } else if (KeyActionMap.keyEquals(key, KeyActionMap.KEY_ESCAPE)) {
                        if (!this.$enabled) {
                            if (this.$viewModel instanceof PairResult) {
                                this.$onClick.invoke();
                            } else if (!this.$player) {
                                this.$try.invoke();
                            }
                        }
                        handled = true;
                    } else {
                        // Unlisted keys return false, leaving them to other handlers.
                        handled = false;
                    }
                } else {
                    if (!this.$enabled) {
                        // getOrNull returns null for an out-of-range index, so a stale focus does
                        // nothing instead of throwing.
                        Pair pair = (Pair) CollectionUtils.getOrNull(((Number) this.$focusedIndex$delegate.getValue()).intValue(), entries);
                        if (pair != null) {
                            j4.Function0 function0 = (j4.Function0) pair.second;
                            if (function0 != null) {
                                function0.invoke();
                            }
                        }
                    }
                    handled = true;
                }
            } else {
                if (!this.$enabled) {
                    MutableState focusedIndex$delegate2 = this.$focusedIndex$delegate;
                    // Decrement is floored at 0, so pressing up at the top keeps the first entry
                    // focused.
                    focusedIndex$delegate2.setValue(Integer.valueOf(Math.max(((Number) focusedIndex$delegate2.getValue()).intValue() - 1, 0)));
                }
                handled = true;
            }
        } else {
            handled = false;
        }
        return Boolean.valueOf(handled);
    }
}
