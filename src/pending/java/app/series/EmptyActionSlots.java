package app.series;

/**
 * No-op actions; both indices return Unit.
 */
public final class EmptyActionSlots implements j4.a_2 {
    public final int index;

    public EmptyActionSlots(int index) {
        this.index = index;
    }

    @Override
    public final Object a() {
        switch (this.index) {
            case 0:
                return W3.B_2.a;
            default:
                return W3.B_2.a;
        }
    }

    public static final EmptyActionSlots firstInstance = new EmptyActionSlots(0);
    public static final EmptyActionSlots secondInstance = new EmptyActionSlots(1);
}
