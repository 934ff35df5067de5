/*
 * Builds a table once, at class load, from lifecycle event ordinal to a small case number: pause
 * 1, resume 2, destroy 3, and every other event 0.
 */
package app.player.ui2;

// Switch indices for lifecycle events.
public abstract class LifecycleEventMap {
    public static final int[] $SwitchMap$androidx$lifecycle$n_2;

    static {
        int[] map = new int[androidx.lifecycle.Lifecycle.Event.values().length];
        // Each NoSuchFieldError catch lets the table still load if that constant is absent from
        // the lifecycle library present at run time.
        try {
            map[androidx.lifecycle.Lifecycle.Event.ON_PAUSE.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            map[androidx.lifecycle.Lifecycle.Event.ON_RESUME.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            map[androidx.lifecycle.Lifecycle.Event.ON_DESTROY.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        $SwitchMap$androidx$lifecycle$n_2 = map;
    }
}
