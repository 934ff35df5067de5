/*
 * One-argument callback that fills a lazy list scope from the held List, choosing the key, index
 * and content lambdas by kind. Each branch first passes the items and a number to X3.l_2.Y0 and
 * uses the returned list for everything that follows, so the size, the lambdas and ItemContent all
 * see the same list. The final o0 call on the scope receives the size, an optional key lambda, an
 * index lambda and a W.b_2 wrapping an ItemContent.
 */
package app.ui2;

import app.animation.SwitchLambda;
import app.lists.ItemTypeLambda;
import app.ui.hide.FlowMapper;
import app.ui.hide.ListIndexLambda;
import app.selectors.KeyLambda;
import java.util.List;

public final class ListContentBuilder implements j4.c_2 {
    public final List items;
    public final int kind;

    public ListContentBuilder(int kind, List list) {
        this.kind = kind;
        this.items = list;
    }
    @Override
    public final Object invoke(Object obj) {

        // Kind 0 passes null as the key lambda, while kind 1 and the default branch build one from
        // a FlowMapper and the list; ItemContent gets code 0, 1 or 3 respectively.
        switch(this.kind) {
            case 0: {
                y.h_2 lazyListScope = (y.h_2) obj;
                List list = X3.l_2.Y0(this.items, 12);
                // size comes from the returned list rather than from items, so the count and the
                // index lambdas always refer to the same list.
                int size = list.size();
                ItemTypeLambda itemTypeLambda = new ItemTypeLambda(18, list);
                ItemContent itemContent = new ItemContent(0, list);
                lazyListScope.o0(size, null, itemTypeLambda, new W.b_2(-632812321, itemContent, true));
                return W3.B_2.a;
            }
            case 1: {
                y.h_2 lazyListScope = (y.h_2) obj;
                List list = X3.l_2.Y0(this.items, 15);
                FlowMapper flowMapper = new FlowMapper(8);
                int size = list.size();
                SwitchLambda switchLambda = new SwitchLambda(flowMapper, list, 12);
                ListIndexLambda listIndexLambda = new ListIndexLambda(13, list);
                ItemContent itemContent = new ItemContent(1, list);

                lazyListScope.o0(size, switchLambda, listIndexLambda, new W.b_2(-1091073711, itemContent, true));
                return W3.B_2.a;
            }
            default: {
                y.h_2 lazyListScope = (y.h_2) obj;
                List list = X3.l_2.Y0(this.items, 15);
                FlowMapper flowMapper = new FlowMapper(22);
                int size = list.size();
                KeyLambda keyLambda = new KeyLambda(flowMapper, list, 3);
                ListIndexLambda listIndexLambda = new ListIndexLambda(24, list);
                ItemContent itemContent = new ItemContent(3, list);
                lazyListScope.o0(size, keyLambda, listIndexLambda, new W.b_2(-1091073711, itemContent, true));
                return W3.B_2.a;
            }
        }
    }
}
