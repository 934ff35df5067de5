/*
 * Key handler for a vertical list. Events of type 2 move the selected index held in the
 * CatchupState up or down, clamped to the list; events of type 1 run handleListAction for the
 * selected row on select or enter, and call onBack on back unless $isPlaying is true. Every event
 * returns TRUE, matched or not.
 */
package announcement.actions;

import android.view.KeyEvent;

import java.util.List;

import app.channels.FlowBuilderKt;
import app.functions.Function0;
import app.functions.Function1;
import app.runtime.CatchupState;
import app.ui.compose3.KeyActionMap;
import app.ui.compose3.KeyEventUtil;
import app.ui.compose3.KeyEventWrapper;
import app.ui.layout.CursorUtil;
import app.ui.layout.Duration;

public final class ListKeyHandler implements Function1 {
    public final List $channels;
    public final boolean $isPlaying;
    public final Function0 $onBack;
    public final CatchupState $selectedIndex$delegate;
    public final Function0 $onSelect;
    public final Function0 $onEnter;

    public ListKeyHandler(List channels, boolean isPlaying, Function0 onBack, CatchupState selectedIndex,
                          Function0 onSelect, Function0 onEnter) {
        this.$channels = channels;
        this.$isPlaying = isPlaying;
        this.$onBack = onBack;
        this.$selectedIndex$delegate = selectedIndex;
        this.$onSelect = onSelect;
        this.$onEnter = onEnter;
    }

    @Override // app.functions.Function1
    public final Object invoke(Object input) {
        KeyEvent keyEvent = ((KeyEventWrapper) input).event;
        boolean match =
                CursorUtil.matchesType(KeyEventUtil.keyEventType(keyEvent),
                        2);
        List list = this.$channels;
        CatchupState catchupState = this.$selectedIndex$delegate;
        if (match) {
            long key = Duration.keyOf(keyEvent.getKeyCode());

            if (KeyActionMap.matches(key, KeyActionMap.up)) {
                // Clamped at 0: up on the first row keeps index 0.
                int previous = catchupState.get() - 1;
                catchupState.set(previous < 0 ? 0 : previous);
            } else if (KeyActionMap.matches(key, KeyActionMap.down)) {
                int next = catchupState.get() + 1;
                // Example: with 3 channels and index 2, next is 3, above lastIndex 2, so the index
                // stays 2. An empty list gives lastIndex -1, so down sets the index to -1.
                int lastIndex = list.size() - 1;
                catchupState.set(next > lastIndex ? lastIndex : next);
            }
        } else if (CursorUtil.matchesType(KeyEventUtil.keyEventType(keyEvent), 1)) {
            long key = Duration.keyOf(keyEvent.getKeyCode());
            if (KeyActionMap.matches(key, KeyActionMap.select) || KeyActionMap.matches(key,
                    KeyActionMap.enter)) {
                // Uses the index as stored now, after any earlier up or down moves.
                FlowBuilderKt.handleListAction(catchupState.get(), this.$onSelect,
                        this.$onEnter, this.$onBack, list);
            } else if (KeyActionMap.matches(key, KeyActionMap.back)) {
                // While playing, back is ignored here but the event still returns TRUE below.
                if (!this.$isPlaying) {
                    this.$onBack.invoke();
                }
            }
        }

        return Boolean.TRUE;
    }
}
