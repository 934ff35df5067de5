package app.channels2;

public final class InvokeAction implements j4.a_2 {
    public final int mode;
    public final j4.c_2 action;

    public InvokeAction(int mode, j4.c_2 action) {
        this.mode = mode;
        this.action = action;
    }

    @Override
    public final Object a() {
        // All modes behave alike: the action is invoked with null and unit is returned.
        switch (this.mode) {
            case 0:
                break;
            case 1:
                break;
            default:
                this.action.invoke(null);
                return W3.B_2.a;
        }
        this.action.invoke(null);
        return W3.B_2.a;
    }
}
