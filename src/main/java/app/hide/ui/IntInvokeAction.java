/*
 * Captures an int and a one-argument callback. Invoking it boxes the int with Integer.valueOf,
 * passes it to the callback, and returns Unit. The callback's own return value is discarded, and
 * every mode runs the same call.
 */
package app.hide.ui;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class IntInvokeAction implements Function0 {
    public final int mode;
    public final Function1 callback;
    public final int value;

    public IntInvokeAction(int value, int mode, Function1 callback) {
        this.mode = mode;
        this.callback = callback;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                this.callback.invoke(Integer.valueOf(this.value));
                return Unit.INSTANCE;
            default:
                this.callback.invoke(Integer.valueOf(this.value));
                return Unit.INSTANCE;
        }
    }
}
