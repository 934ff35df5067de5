/*
 * Function4 bodies for composable lambdas, chosen by index; FIRST (index 0) and SECOND (index 1)
 * are the shared instances. Every index runs the same body, whose only action is to let the
 * composer skip its group.
 */
package app.settings;

public final class ComposableSlot implements kotlin.jvm.functions.Function4 {
    public final int index;

    public ComposableSlot(int index) {
        this.index = index;
    }

    @Override
    public final Object invoke(Object s, Object b, Object c, Object i) {
        switch (this.index) {
            case 0:
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) c;
                // Skips only when bit 0x80 of the fourth argument is set, bit 0x01 is clear and
                // the composer is skipping: 128 can skip, while 129 or 0 never does.
                if ((((Number) i).intValue() & 0x81) == 128 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                }
                return kotlin.Unit.INSTANCE;
            default:
                androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) c;
                if ((((Number) i).intValue() & 0x81) == 128 && composer2.getSkipping()) {
                    composer2.skipToGroupEnd();
                }
                return kotlin.Unit.INSTANCE;
        }
    }

    static {
        FIRST = new ComposableSlot(0);
        SECOND = new ComposableSlot(1);
    }
    public static final ComposableSlot FIRST;
    public static final ComposableSlot SECOND;
}
