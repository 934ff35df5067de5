/*
 * Zero-argument callbacks that do nothing: both shared instances, kinds 0 and 1, and any other
 * kind return Unit and have no other effect.
 */
package app.player.ui3;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class NoOpAction implements Function0 {

    public static final NoOpAction noOpZero = new NoOpAction(0);

    public static final NoOpAction noOpOne = new NoOpAction(1);

    public final int kind;

    public NoOpAction(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return Unit.INSTANCE;
            default:
                return Unit.INSTANCE;
        }
    }
}
