/*
 * Defers a one-argument callback for one fixed category summary. Invoking it passes that summary
 * to the callback, ignores the callback's result, and returns Unit. Each mode value takes the same
 * path, so the mode argument does not change what is called.
 */
package app.hide.ui;

import com.telvivik.player.data.hide.CategorySummary;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class ItemInvokeAction implements Function0 {
    public final int mode;
    public final Function1 callback;
    public final CategorySummary summary;

    public ItemInvokeAction(Function1 callback, CategorySummary summary, int mode) {
        this.mode = mode;
        this.callback = callback;
        this.summary = summary;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                this.callback.invoke(this.summary);
                return Unit.INSTANCE;
            default:
                this.callback.invoke(this.summary);
                return Unit.INSTANCE;
        }
    }
}
