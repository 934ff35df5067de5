/*
 * Turns a one-argument callback and a Channel into a no-argument action. Every variant (0, 1, 2
 * and any other value) runs the same step: it calls the callback with the stored channel and
 * returns kotlin.Unit, so the variant has no effect on the result.
 */
package app.ui2;

import app.data.model.Channel;

public final class InvokeActionRunnable implements kotlin.jvm.functions.Function0 {
    public final int variant;
    public final kotlin.jvm.functions.Function1 action;
    public final Channel channel;

    public InvokeActionRunnable(kotlin.jvm.functions.Function1 action, Channel channel, int variant) {
        this.variant = variant;
        this.action = action;
        this.channel = channel;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                {
                    // Whatever the callback returns is dropped; the caller always gets
                    // kotlin.Unit.
                    this.action.invoke(this.channel);
                    return kotlin.Unit.INSTANCE;
                }
            case 1:
                {
                    this.action.invoke(this.channel);
                    return kotlin.Unit.INSTANCE;
                }
            case 2:
                {
                    this.action.invoke(this.channel);
                    return kotlin.Unit.INSTANCE;
                }
            default:
                {
                    this.action.invoke(this.channel);
                    return kotlin.Unit.INSTANCE;
                }
        }
    }
}
