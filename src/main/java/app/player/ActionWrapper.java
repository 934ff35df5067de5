/*
 * Adapts a stored Kotlin callback into a Function0 whose each call checks the flag captured at
 * construction and returns Unit.INSTANCE whether or not the action ran.
 */
package app.player;

import kotlin.Unit;

public final class ActionWrapper implements kotlin.jvm.functions.Function0 {
    /**
     * Picks the switch branch in invoke; 0 takes the first case and any other value takes the
     * default case.
     */
    public final int kind;
    public final boolean $enabled;
    public final kotlin.jvm.functions.Function0 $action;

    public ActionWrapper(boolean enabled, kotlin.jvm.functions.Function0 action, int kind) {
        this.kind = kind;
        this.$enabled = enabled;
        this.$action = action;
    }

    @Override
    public final Object invoke() {
        // Both variants run the action only while the flag is not set.
        switch (kind) {
            case 0:
                if (!this.$enabled) {
                    this.$action.invoke();
                }
                // Returning Unit.INSTANCE satisfies the Function0 contract for a Unit-returning
                // lambda.
                return Unit.INSTANCE;
            default:
                if (!this.$enabled) {
                    this.$action.invoke();
                }
                return Unit.INSTANCE;
        }
    }
}
