/*
 * Zero-argument callback that passes a saved list position, its three callbacks and the list to
 * FlowBuilderKt.handleListAction, the same call ListKeyHandler makes on select or enter.
 */
package announcement.actions;

import java.util.List;

import app.channels.FlowBuilderKt;
import app.core.Unit;
import app.functions.Function0;

public final class ListAction implements Function0 {
    public final int $index;
    public final List $items;
    public final Function0 $onFocusMove;
    public final Function0 $onConfirm;
    public final Function0 $onDismiss;

    public ListAction(int index, Function0 onFocusMove, Function0 onConfirm,
                      Function0 onDismiss, List items) {
        this.$index = index;
        this.$items = items;
        this.$onFocusMove = onFocusMove;
        this.$onConfirm = onConfirm;
        this.$onDismiss = onDismiss;
    }

    @Override // app.functions.Function0
    public final Object invoke() {
        // Arguments go in the same order ListKeyHandler uses, so onFocusMove sits where that class
        // passes onSelect.
        FlowBuilderKt.handleListAction(this.$index, this.$onFocusMove,
                this.$onConfirm, this.$onDismiss, this.$items);
        return Unit.INSTANCE;
    }
}
