/*
 * Adapts a one-argument callback into a no-argument Function0 by capturing the Channel to pass, so
 * a caller can fire it later without supplying anything. Every kind takes the same path: invoke
 * hands the captured item to the callback and returns Unit.
 */
package app.ui2;

import app.data.model.Channel;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class CallbackInvoker implements Function0 {

    /**
     * Selects the branch in invoke. All five branches behave identically, including default for
     * values other than 0 to 3, so the value never changes what happens.
     */
    public final int kind;
    public final Function1 callback;
    public final Channel item;

    public CallbackInvoker(Function1 callback, Channel item, int kind) {
        this.kind = kind;
        this.callback = callback;
        this.item = item;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0 -> {
                Channel channel = this.item;
                this.callback.invoke(channel);
                return Unit.INSTANCE;
            }
            case 1 -> {
                Channel channel = this.item;
                this.callback.invoke(channel);
                return Unit.INSTANCE;
            }
            case 2 -> {
                Channel channel = this.item;
                this.callback.invoke(channel);
                return Unit.INSTANCE;
            }
            case 3 -> {
                Channel channel = this.item;
                this.callback.invoke(channel);
                return Unit.INSTANCE;
            }
            default -> {
                Channel channel = this.item;
                this.callback.invoke(channel);
                return Unit.INSTANCE;
            }
        }
    }
}
