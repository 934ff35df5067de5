package app.ui2;

import app.data.model.Channel;

/**
 * All four variants behave the same way: they invoke the action with the channel. Variant only
 * separates call sites.
 */
public final class InvokeActionRunnable implements j4.a_2 {
    public final int variant;
    public final j4.c_2 action;
    public final Channel channel;

    public InvokeActionRunnable(j4.c_2 action, Channel channel, int variant) {
        this.variant = variant;
        this.action = action;
        this.channel = channel;
    }

    @Override
    public final Object a() {
        switch (this.variant) {
            case 0:
                {
                    this.action.invoke(this.channel);
                    return W3.B_2.a;
                }
            case 1:
                {
                    this.action.invoke(this.channel);
                    return W3.B_2.a;
                }
            case 2:
                {
                    this.action.invoke(this.channel);
                    return W3.B_2.a;
                }
            default:
                {
                    this.action.invoke(this.channel);
                    return W3.B_2.a;
                }
        }
    }
}
