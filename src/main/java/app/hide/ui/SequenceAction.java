/*
 * Chains two no-argument callbacks into one. Invoking it runs first and then second, discards both
 * results, and returns Unit. If first throws, second never runs. Every mode value follows this
 * same order.
 */
package app.hide.ui;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class SequenceAction implements Function0 {
    public final int mode;
    public final Function0 first;
    public final Function0 second;

    public SequenceAction(Function0 first, Function0 second, int mode) {
        this.mode = mode;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                this.first.invoke();
                this.second.invoke();
                return Unit.INSTANCE;
            default:
                this.first.invoke();
                this.second.invoke();
                return Unit.INSTANCE;
        }
    }
}
