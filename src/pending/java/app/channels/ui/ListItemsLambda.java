/*
 * Adds the items of a lazy list from a captured list, one entry per element, with content drawn by
 * a ResolutionHandler that carries the list, enabled flag and index. Mode 0 adds item keys and
 * casts the extra value to a Context; any other mode supplies no keys and casts it to a String.
 * The handler gets the mode as its last argument.
 */
package app.channels.ui;

import app.ui.hide.ListIndexLambda;
import android.content.Context;
import composable.ContentBlock;
import functions.Func;
import items.ItemLambda;
import keys.KeyLambda;
import lambdas.IdentityMapper;
import lazy.ListScope;
import util.UnitValue;

import java.util.List;

public final class ListItemsLambda implements Func {
    public final int mode;
    public final List items;
    public final boolean enabled;
    public final int index;
    /**
     * Typed only as Object; its required type depends on mode, and a mismatch throws
     * ClassCastException when invoke runs.
     */
    public final Object extra;

    public ListItemsLambda(List list, boolean enabled, int index, Object extra, int mode) {
        this.mode = mode;
        this.items = list;
        this.enabled = enabled;
        this.index = index;
        this.extra = extra;
    }

    @Override
    public final Object invoke(Object obj) {
        int mode = this.mode;
        ListScope lazyListScope = (ListScope) obj;
        switch (mode) {
            case 0:
                {
                    IdentityMapper mapper = new IdentityMapper(20);
                    List list = items;
                    // Size is read once here, so the item count handed to items is fixed for this
                    // call even if the list changes later.
                    int size = list.size();
                    KeyLambda keyLambda = new KeyLambda(mapper, list, 9);
                    ItemLambda itemLambda = new ItemLambda(18, list);
                    int index = this.index;
                    Context context = (Context) this.extra;
                    boolean enabled = this.enabled;
                    ResolutionHandler handler = new ResolutionHandler(list, enabled, index, context, 0);
                    lazyListScope.items(size, keyLambda, itemLambda, new ContentBlock(-1091073711, handler, true));
                    return UnitValue.INSTANCE;
                }
            default:
                {
                    List list2 = items;
                    int size = list2.size();
                    ListIndexLambda indexLambda = new ListIndexLambda(6, list2);
                    int index = this.index;
                    String text = (String) this.extra;
                    boolean enabled = this.enabled;
                    ResolutionHandler handler = new ResolutionHandler(list2, enabled, index, text, 1);
                    lazyListScope.items(size, null, indexLambda, new ContentBlock(-1091073711, handler, true));
                    return UnitValue.INSTANCE;
                }
        }
    }
}
