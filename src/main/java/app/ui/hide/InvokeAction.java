/*
 * Runs as a no-argument callback that passes its stored HideBanner to the stored one-argument
 * function and returns Unit. Every kind value takes this same path.
 */
package app.ui.hide;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class InvokeAction implements Function0 {
    public final Function1 callback;
    public final HideBanner argument;
    public final int kind;

    @Override
    public final Object invoke() {
        switch(this.kind) {
            case 0:
                // Whatever the callback returns is discarded.
                this.callback.invoke(this.argument);
                return Unit.INSTANCE;
            default:
                this.callback.invoke(this.argument);
                return Unit.INSTANCE;
        }
    }

    public InvokeAction(Function1 callback, HideBanner argument, int kind) {
        this.kind = kind;
        this.callback = callback;
        this.argument = argument;
    }
}
