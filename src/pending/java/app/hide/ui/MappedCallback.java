/*
 * Adapter that converts an incoming value before passing it to a wrapped callback, with the
 * conversion chosen by kind. Kind 0 turns the low half of an UnsignedInt's data into a float. Kind
 * 1 adds a header item to a lazy list before delegating. Kinds 2 and 3 build path strings from a
 * numeric id, and kind 5 trims a string. Kinds 4, 6, 7 and any other value pass the string through
 * unchanged.
 */
package app.hide.ui;

import app.function.Function1;
import app.lazy.LazyListScope;
import app.lists.LazyItems;
import app.unsigned.UnsignedInt;
import app.util.StringUtils;
import util.Unit;

public final class MappedCallback implements Function1 {
    public final int kind;
    public final Function1 callback;

    public MappedCallback(int i, Function1 function1) {
        this.kind = i;
        this.callback = function1;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                // Lower 32 bits of the packed value
                this.callback.invoke(Float.valueOf((float) (int) (((UnsignedInt) obj).data & 4294967295L)));
                return Unit.INSTANCE;
            case 1:
                LazyListScope lazyListScope = (LazyListScope) obj;
                // The header item is added before the callback runs, so it comes before any items
                // the callback adds.
                LazyItems.item(lazyListScope, null, ComposableLambdas.lambdaEighth, 3);
                this.callback.invoke(lazyListScope);
                return Unit.INSTANCE;
            case 2:
                // For example, id 42 becomes mobile/hide/42. A null argument fails at the
                // longValue unboxing.
                this.callback.invoke("mobile/hide/" + ((Long) obj).longValue());
                return Unit.INSTANCE;
            case 3:
                // This works like kind 2 but with the edit prefix. For example, id 7 becomes
                // mobile/edit/7.
                this.callback.invoke("mobile/edit/" + ((Long) obj).longValue());
                return Unit.INSTANCE;
            case 4:
                this.callback.invoke((String) obj);
                return Unit.INSTANCE;
            case 5:
                // The trimmed text is turned into a String with toString, so the callback always
                // receives a String.
                this.callback.invoke(StringUtils.trim((String) obj).toString());
                return Unit.INSTANCE;
            case 6:
                this.callback.invoke((String) obj);
                return Unit.INSTANCE;
            case 7:
                this.callback.invoke((String) obj);
                return Unit.INSTANCE;
            default:
                this.callback.invoke((String) obj);
                return Unit.INSTANCE;
        }
    }
}
