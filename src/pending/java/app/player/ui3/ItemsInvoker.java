/*
 * Two-argument callback that, for the same items and two captured actions, calls
 * ContentSections2.showHeader when kind is 0, ComposeSections.ItemCountHeader when kind is 1, and
 * ComposeSections.ListFooter for any other kind. The first argument is cast to O.o_2 and passed
 * along.
 */
package app.player.ui3;

import app.series.ComposeSections;
import java.util.List;
import j4.Function1;
import j4.Function2;
import W3.Unit;

public final class ItemsInvoker implements Function2 {
    public final int kind;
    public final List items;
    public final Function1 primaryAction;
    public final Function1 secondaryAction;
    public final int changed;

    /**
     * The constructor takes changed before kind: ItemsInvoker(list, a, b, 6, 1) stores changed 6
     * and kind 1.
     */
    public ItemsInvoker(List list, Function1 primaryAction, Function1 secondaryAction, int i, int i2) {
        this.kind = i2;
        this.items = list;
        this.primaryAction = primaryAction;
        this.secondaryAction = secondaryAction;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        O.o_2 composer = (O.o_2) obj;
        ((Number) obj2).intValue();
        switch (this.kind) {
            case 0: {
                // Each branch ORs 1 into changed before passing it through O.c_2.e0. Example: with
                // changed 4, the value handed over is e0(5); with changed 5, it is still e0(5).
                int changedFlags = O.c_2.e0(this.changed | 1);
                ContentSections2.showHeader(this.items, this.primaryAction, this.secondaryAction, composer, changedFlags);
                return Unit.INSTANCE;
            }
            case 1: {
                int changedFlags2 = O.c_2.e0(this.changed | 1);
                ComposeSections.ItemCountHeader(this.items, this.primaryAction, this.secondaryAction, composer, changedFlags2);
                return Unit.INSTANCE;
            }
            default: {
                int changedFlags3 = O.c_2.e0(this.changed | 1);
                ComposeSections.ListFooter(this.items, this.primaryAction, this.secondaryAction, composer, changedFlags3);
                return Unit.INSTANCE;
            }
        }
    }
}
