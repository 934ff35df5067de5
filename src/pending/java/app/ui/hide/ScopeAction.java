/*
 * Applies a fixed sequence of queue operations, chosen by kind, to the ActionQueue it receives,
 * using the stored target block or ActionBlock.EMPTY.
 */
package app.ui.hide;

import app.state2.ActionBlock;
import app.state2.ActionQueue;
import functions.Function1;
import util.Unit;

public final class ScopeAction implements Function1 {

    public final int kind;

    public final ActionBlock target;

    public ScopeAction(ActionBlock target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object queue) {
        ActionQueue actionQueue = (ActionQueue) queue;
        switch (kind) {
            // Kinds 0 to 4 only append the target, and kinds 5, 7, 8 and 14 only prepend it.
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
                actionQueue.append(target);
                return Unit.INSTANCE;
            case 5:
            case 7:
            case 8:
                actionQueue.prepend(target);
                return Unit.INSTANCE;
            // Kinds 6 and 10 cancel the target. Kind 9, and any kind above 14 or below 0, cancels
            // it and then drops it.
            case 6:
            case 10:
                actionQueue.cancel(target);
                return Unit.INSTANCE;
            case 9:
                actionQueue.cancel(target);
                actionQueue.drop(target);
                return Unit.INSTANCE;
            case 11:
                // The target is cancelled, but the prepend, append and drop that follow act on
                // EMPTY, not on the target.
                actionQueue.cancel(target);
                ActionBlock empty = ActionBlock.EMPTY;
                actionQueue.prepend(empty);
                actionQueue.append(empty);
                actionQueue.drop(empty);
                return Unit.INSTANCE;
            case 12:
                // Kinds 12 and 13 prepend the target, then cancel EMPTY and either append it (kind
                // 12) or drop it (kind 13).
                actionQueue.prepend(target);

                ActionBlock empty12 = ActionBlock.EMPTY;
                actionQueue.cancel(empty12);
                actionQueue.append(empty12);
                return Unit.INSTANCE;
            case 13:
                actionQueue.prepend(target);

                ActionBlock empty13 = ActionBlock.EMPTY;
                actionQueue.cancel(empty13);
                actionQueue.drop(empty13);
                return Unit.INSTANCE;
            case 14:
                actionQueue.prepend(target);
                return Unit.INSTANCE;
            default:
                actionQueue.cancel(target);
                actionQueue.drop(target);
                return Unit.INSTANCE;
        }
    }
}
