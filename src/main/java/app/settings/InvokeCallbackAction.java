/*
 * Wraps a no-argument callback as another no-argument function that runs it and returns
 * Unit.INSTANCE. The mode chosen at construction only decides whether a null callback is
 * tolerated. Modes 13 and 24 check for null and then do nothing. Every other mode, including any
 * value outside 0 to 28, calls the callback directly.
 */
package app.settings;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class InvokeCallbackAction implements Function0 {
    /**
     * Picks the branch in invoke; values above 28 or below 0 land in the default branch, which
     * behaves like the other direct-call modes.
     */
    public final int mode;
    /**
     * Must be non-null unless mode is 13 or 24, because the other branches dereference it without
     * a check and would throw NullPointerException.
     */
    public final Function0 action;

    public InvokeCallbackAction(int mode, Function0 action) {
        this.mode = mode;
        this.action = action;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0: this.action.invoke(); return Unit.INSTANCE;
            case 1: this.action.invoke(); return Unit.INSTANCE;
            case 2: this.action.invoke(); return Unit.INSTANCE;
            case 3: this.action.invoke(); return Unit.INSTANCE;
            case 4: this.action.invoke(); return Unit.INSTANCE;
            case 5: this.action.invoke(); return Unit.INSTANCE;
            case 6: this.action.invoke(); return Unit.INSTANCE;
            case 7: this.action.invoke(); return Unit.INSTANCE;
            case 8: this.action.invoke(); return Unit.INSTANCE;
            case 9: this.action.invoke(); return Unit.INSTANCE;
            case 10: this.action.invoke(); return Unit.INSTANCE;
            case 11: this.action.invoke(); return Unit.INSTANCE;
            case 12: this.action.invoke(); return Unit.INSTANCE;
            case 13: {
                // Read into a local once so the null check and the call see the same reference;
                // with a null action, mode 13 returns Unit.INSTANCE without calling anything.
                Function0 action = this.action;
                if (action != null) {
                    action.invoke();
                }
                return Unit.INSTANCE;
            }
            case 14: this.action.invoke(); return Unit.INSTANCE;
            case 15: this.action.invoke(); return Unit.INSTANCE;
            case 16: this.action.invoke(); return Unit.INSTANCE;
            case 17: this.action.invoke(); return Unit.INSTANCE;
            case 18: this.action.invoke(); return Unit.INSTANCE;
            case 19: this.action.invoke(); return Unit.INSTANCE;
            case 20: this.action.invoke(); return Unit.INSTANCE;
            case 21: this.action.invoke(); return Unit.INSTANCE;
            case 22: this.action.invoke(); return Unit.INSTANCE;
            case 23: this.action.invoke(); return Unit.INSTANCE;
            case 24: {
                Function0 action = this.action;
                if (action != null) {
                    action.invoke();
                }
                return Unit.INSTANCE;
            }
            case 25: this.action.invoke(); return Unit.INSTANCE;
            case 26: this.action.invoke(); return Unit.INSTANCE;
            case 27: this.action.invoke(); return Unit.INSTANCE;
            case 28: this.action.invoke(); return Unit.INSTANCE;
            default: this.action.invoke(); return Unit.INSTANCE;
        }
    }
}
