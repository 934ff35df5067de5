package app.player;

import W3.Unit;

public final class ActionWrapper implements j4.Function0 {
    public final int kind;
    public final boolean $enabled;
    public final j4.Function0 $action;

    public ActionWrapper(boolean enabled, j4.Function0 action, int kind) {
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
                return Unit.INSTANCE;
            default:
                if (!this.$enabled) {
                    this.$action.invoke();
                }
                return Unit.INSTANCE;
        }
    }
}
