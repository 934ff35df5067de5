/*
 * Wraps a two-argument function and its two strings as a no-argument callback, so the call can be
 * handed off and run later with the values captured at construction.
 */
package app.player.ui3;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class DeferredAction implements Function0 {
    public final Function2 target;
    public final String first;
    public final String second;
    public final int mode;

    public DeferredAction(Function2 target, String first, String second, int mode) {
        this.mode = mode;
        this.target = target;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke() {
        // Every mode takes the same path. The target gets first and then second, and the call
        // always yields Unit.
        switch (this.mode) {
            case 0:
                this.target.invoke(this.first, this.second);
                return Unit.INSTANCE;
            default:
                this.target.invoke(this.first, this.second);
                return Unit.INSTANCE;
        }
    }
}
