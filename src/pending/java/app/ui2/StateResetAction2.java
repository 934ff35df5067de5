package app.ui2;

/**
 * Zero-argument action that writes a fixed value into a state; the value is picked by kind.
 */
public final class StateResetAction2 implements j4.a_2 {
    public final int kind;
    public final O.Y_2 state;

    public StateResetAction2(int kind, O.Y_2 state) {
        this.kind = kind;
        this.state = state;
    }

    /**
     * The onChange argument is accepted but not stored.
     */
    public StateResetAction2(j4.c_2 onChange, O.Y_2 state, int kind) {
        this.kind = kind;

        this.state = state;
    }

    @Override
    public final Object a() {
        // Each kind writes one fixed value; any kind not listed here, including negatives, falls
        // to the default and writes true.
        switch (this.kind) {
            case 0: {
                this.state.setValue(null);
                return W3.B_2.a;
            }
            case 1: {
                this.state.setValue(Boolean.valueOf(true));
                return W3.B_2.a;
            }
            case 2: {
                this.state.setValue(null);
                return W3.B_2.a;
            }
            case 3: {
                this.state.setValue(null);
                return W3.B_2.a;
            }
            case 4: {
                this.state.setValue(null);
                return W3.B_2.a;
            }
            case 5: {
                this.state.setValue(null);
                return W3.B_2.a;
            }
            case 6: {
                this.state.setValue(null);
                return W3.B_2.a;
            }
            case 7: {
                this.state.setValue(null);
                return W3.B_2.a;
            }
            case 8: {
                this.state.setValue(null);
                return W3.B_2.a;
            }
            case 9: {
                this.state.setValue(Boolean.valueOf(false));
                return W3.B_2.a;
            }
            case 10: {
                this.state.setValue(Boolean.valueOf(true));
                return W3.B_2.a;
            }
            case 11: {
                this.state.setValue(Boolean.valueOf(false));
                return W3.B_2.a;
            }
            case 12: {
                // Kinds 12 and 14 write the same string.
                this.state.setValue("VOD");
                return W3.B_2.a;
            }
            case 13: {
                this.state.setValue(Boolean.valueOf(true));
                return W3.B_2.a;
            }
            case 14: {
                this.state.setValue("VOD");
                return W3.B_2.a;
            }
            case 15: {
                this.state.setValue(null);
                return W3.B_2.a;
            }
            case 16: {
                this.state.setValue(null);
                return W3.B_2.a;
            }
            case 17: {
                this.state.setValue(null);
                return W3.B_2.a;
            }
            case 18: {
                this.state.setValue(null);
                return W3.B_2.a;
            }
            case 19: {
                this.state.setValue(null);
                return W3.B_2.a;
            }
            case 20: {
                // Kind 20 writes this fixed string, not a flag.
                this.state.setValue("__favorites__");
                return W3.B_2.a;
            }
            case 21: {
                this.state.setValue(null);
                return W3.B_2.a;
            }
            case 22: {
                this.state.setValue(false);
                return W3.B_2.a;
            }
            case 23: {
                // Kinds 23 and 24 write whole numbers, so the state must hold an Integer for them.
                this.state.setValue(1);
                return W3.B_2.a;
            }
            case 24: {
                this.state.setValue(3);
                return W3.B_2.a;
            }
            case 25: {
                // Cycles 0 -> 4 -> 3 -> 0
                O.Y_2 mutableState = this.state;
                // The state must already hold a Number; null or another type throws here.
                int intValue = ((Number) mutableState.getValue()).intValue();
                // Any value other than 0 or 4 resets to 0, for example 3 gives 0 and 7 gives 0.
                mutableState.setValue(intValue != 0 ? intValue != 4 ? 0 : 3 : 4);
                return W3.B_2.a;
            }
            case 26: {
                this.state.setValue(false);
                return W3.B_2.a;
            }
            case 27: {
                this.state.setValue(null);
                return W3.B_2.a;
            }
            case 28: {
                this.state.setValue(true);
                return W3.B_2.a;
            }
            default: {
                this.state.setValue(Boolean.valueOf(true));
                return W3.B_2.a;
            }
        }
    }
}
