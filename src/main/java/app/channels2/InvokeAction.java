/*
 * Acts as a no-argument callback that calls the wrapped one-argument action with null and returns
 * Unit.
 */
package app.channels2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class InvokeAction implements Function0 {
    public final int mode;
    public final Function1 action;

    public InvokeAction(int mode, Function1 action) {
        this.mode = mode;
        this.action = action;
    }

    @Override
    public final Object invoke() {
        // Mode 0, mode 1 and any other value all end in the same single call of action with null,
        // so mode never changes the outcome.
        switch (this.mode) {
            case 0:
                break;
            case 1:
                break;
            default:
                this.action.invoke(null);
                return Unit.INSTANCE;
        }
        this.action.invoke(null);
        return Unit.INSTANCE;
    }
}
