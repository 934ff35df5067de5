package app.settings;

/**
 * Runs the wrapped callback. Only modes 13 and 24 tolerate a null action; every other mode calls
 * it directly and throws NullPointerException when it is null.
 */
public final class InvokeCallbackAction implements j4.a_2 {
    public final int mode;
    public final j4.a_2 action;

    public InvokeCallbackAction(int mode, j4.a_2 action) {
        this.mode = mode;
        this.action = action;
    }

    @Override
    public final Object a() {
        switch (this.mode) {
            case 0: this.action.a(); return W3.B_2.a;
            case 1: this.action.a(); return W3.B_2.a;
            case 2: this.action.a(); return W3.B_2.a;
            case 3: this.action.a(); return W3.B_2.a;
            case 4: this.action.a(); return W3.B_2.a;
            case 5: this.action.a(); return W3.B_2.a;
            case 6: this.action.a(); return W3.B_2.a;
            case 7: this.action.a(); return W3.B_2.a;
            case 8: this.action.a(); return W3.B_2.a;
            case 9: this.action.a(); return W3.B_2.a;
            case 10: this.action.a(); return W3.B_2.a;
            case 11: this.action.a(); return W3.B_2.a;
            case 12: this.action.a(); return W3.B_2.a;
            case 13: {
                j4.a_2 action = this.action;
                if (action != null) {
                    // Null check so an absent callback is a no-op for this mode.
                    action.a();
                }
                return W3.B_2.a;
            }
            case 14: this.action.a(); return W3.B_2.a;
            case 15: this.action.a(); return W3.B_2.a;
            case 16: this.action.a(); return W3.B_2.a;
            case 17: this.action.a(); return W3.B_2.a;
            case 18: this.action.a(); return W3.B_2.a;
            case 19: this.action.a(); return W3.B_2.a;
            case 20: this.action.a(); return W3.B_2.a;
            case 21: this.action.a(); return W3.B_2.a;
            case 22: this.action.a(); return W3.B_2.a;
            case 23: this.action.a(); return W3.B_2.a;
            case 24: {
                j4.a_2 action = this.action;
                if (action != null) {
                    action.a();
                }
                return W3.B_2.a;
            }
            case 25: this.action.a(); return W3.B_2.a;
            case 26: this.action.a(); return W3.B_2.a;
            case 27: this.action.a(); return W3.B_2.a;
            case 28: this.action.a(); return W3.B_2.a;
            default: this.action.a(); return W3.B_2.a;
        }
    }
}
