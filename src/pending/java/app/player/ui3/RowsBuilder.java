/*
 * Fills a list scope with content for each element of items, by kind. Each branch passes the list
 * size to o0 with lambdas built from the same list and a SyncResult body carrying both actions.
 * Kind 0 uses SwitchLambda with FlowMapper(9). Kind 1 and any other kind use ListSwitchLambda with
 * FlowMapper 24 or 23. The branch's kind is forwarded to SyncResult as its last argument.
 */
package app.player.ui3;

import app.animation.SwitchLambda;
import app.ui.hide.FlowMapper;
import app.ui.hide.ListIndexLambda;
import java.util.List;
import j4.Function1;
import W3.Unit;
import z.ListSwitchLambda;

public final class RowsBuilder implements Function1 {
    public final int kind;
    public final List items;
    public final Function1 primaryAction;
    public final Function1 secondaryAction;

    public RowsBuilder(List list, Function1 primaryAction, Function1 secondaryAction, int i) {
        this.kind = i;
        this.items = list;
        this.primaryAction = primaryAction;
        this.secondaryAction = secondaryAction;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument must be a y.h_2; any other type fails with ClassCastException before a
        // branch runs.
        y.h_2 scope = (y.h_2) obj;
        switch (this.kind) {
            case 0: {
                List list = this.items;
                scope.o0(list.size(), new SwitchLambda(new FlowMapper(9), list, 15), new ListIndexLambda(16, list), new W.b_2(-1091073711, new SyncResult(list, this.primaryAction, this.secondaryAction, 0), true));
                return Unit.INSTANCE;
            }
            case 1: {
                List list2 = this.items;
                scope.o0(list2.size(), new ListSwitchLambda(new FlowMapper(24), list2, 6), new ListIndexLambda(27, list2), new W.b_2(-1091073711, new SyncResult(list2, this.primaryAction, this.secondaryAction, 1), true));
                return Unit.INSTANCE;
            }
            // Any kind other than 0 or 1 lands here and passes 2 to SyncResult, so kind 7 behaves
            // exactly like kind 2.
            default: {
                List list3 = this.items;
                scope.o0(list3.size(), new ListSwitchLambda(new FlowMapper(23), list3, 7), new ListIndexLambda(28, list3), new W.b_2(-1091073711, new SyncResult(list3, this.primaryAction, this.secondaryAction, 2), true));
                return Unit.INSTANCE;
            }
        }
    }
}
