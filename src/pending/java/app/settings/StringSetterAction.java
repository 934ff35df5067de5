package app.settings;

/**
 * Writes each collected value into target as a String. Both modes behave the same, and a
 * non-String value throws ClassCastException.
 */
public final class StringSetterAction implements y4.i_2 {
    public final int mode;
    public final O.Y_2 target;

    public StringSetterAction(int mode, O.Y_2 target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final Object m(Object o, a4.d_2 continuation) {
        int mode = this.mode;
        switch (mode) {
        case 0:             target.setValue((String) o); return W3.B_2.a;
        default:             target.setValue((String) o); return W3.B_2.a;
        }
    }
}
