/*
 * Provides shared no-op Function0 callbacks: invoke returns kotlin.Unit for index 0 and for every
 * other index, so firstInstance and secondInstance behave identically.
 */
package app.series;

public final class EmptyActionSlots implements kotlin.jvm.functions.Function0 {
    public final int index;

    public EmptyActionSlots(int index) {
        this.index = index;
    }

    @Override
    public final Object invoke() {
        switch (this.index) {
            case 0:
                return kotlin.Unit.INSTANCE;
            default:
                return kotlin.Unit.INSTANCE;
        }
    }

    public static final EmptyActionSlots firstInstance = new EmptyActionSlots(0);
    public static final EmptyActionSlots secondInstance = new EmptyActionSlots(1);
}
