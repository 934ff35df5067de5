package app.settings;

/**
 * Empty slot content; it only lets the composer skip the group when nothing changed.
 */
public final class ComposableSlot implements j4.g_2 {
    public final int index;

    public ComposableSlot(int index) {
        this.index = index;
    }

    @Override
    public final Object o(Object s, Object b, Object c, Object i) {
        switch (this.index) {
            case 0:
                O.o_2 composer = (O.o_2) c;
                // Bit 0 clear with bit 7 set means the inputs are unchanged, so skipping is
                // allowed if the composer can skip.
                if ((((Number) i).intValue() & 0x81) == 128 && composer.B()) {
                    composer.O();
                }
                return W3.B_2.a;
            default:
                O.o_2 composer2 = (O.o_2) c;
                if ((((Number) i).intValue() & 0x81) == 128 && composer2.B()) {
                    composer2.O();
                }
                return W3.B_2.a;
        }
    }

    static {
        // Both instances are created before the static fields they fill are read by other classes.
        FIRST = new ComposableSlot(0);
        SECOND = new ComposableSlot(1);
    }
    public static final ComposableSlot FIRST;
    public static final ComposableSlot SECOND;
}
