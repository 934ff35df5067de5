/*
 * A zero-argument callback that writes one value into the held MutableState and returns Unit. The
 * value depends only on kind: null for most kinds, Boolean true or false for others, the strings
 * "VOD" or "__favorites__" for three, the integers 1 or 3 for two, and for kind 25 a value
 * computed from the current one. Callers such as OverlayContent create it with a kind and the
 * state it should write.
 */
package app.ui2;

/**
 * Zero-argument action that writes a fixed value into a state; the value is picked by kind.
 */
public final class StateResetAction2 implements kotlin.jvm.functions.Function0 {
    /**
     * Chooses the branch in invoke; values outside 0 to 28 reach the default branch, which stores
     * true.
     */
    public final int kind;
    public final androidx.compose.runtime.MutableState state;

    public StateResetAction2(int kind, androidx.compose.runtime.MutableState state) {
        this.kind = kind;
        this.state = state;
    }

    public StateResetAction2(kotlin.jvm.functions.Function1 onChange, androidx.compose.runtime.MutableState state, int kind) {
        this.kind = kind;

        this.state = state;
    }

    @Override
    public final Object invoke() {
        // Only kind 25 reads the current state, so for any other kind calling invoke again leaves
        // the same value in place.
        switch (this.kind) {
            case 0: {
                this.state.setValue(null);
                return kotlin.Unit.INSTANCE;
            }
            case 1: {
                this.state.setValue(Boolean.valueOf(true));
                return kotlin.Unit.INSTANCE;
            }
            case 2: {
                this.state.setValue(null);
                return kotlin.Unit.INSTANCE;
            }
            case 3: {
                this.state.setValue(null);
                return kotlin.Unit.INSTANCE;
            }
            case 4: {
                this.state.setValue(null);
                return kotlin.Unit.INSTANCE;
            }
            case 5: {
                this.state.setValue(null);
                return kotlin.Unit.INSTANCE;
            }
            case 6: {
                this.state.setValue(null);
                return kotlin.Unit.INSTANCE;
            }
            case 7: {
                this.state.setValue(null);
                return kotlin.Unit.INSTANCE;
            }
            case 8: {
                this.state.setValue(null);
                return kotlin.Unit.INSTANCE;
            }
            case 9: {
                this.state.setValue(Boolean.valueOf(false));
                return kotlin.Unit.INSTANCE;
            }
            case 10: {
                this.state.setValue(Boolean.valueOf(true));
                return kotlin.Unit.INSTANCE;
            }
            case 11: {
                this.state.setValue(Boolean.valueOf(false));
                return kotlin.Unit.INSTANCE;
            }
            case 12: {
                // The raw MutableState type accepts String, Boolean, Integer and null alike, so
                // pairing a kind with a state of another value type only fails later, when a
                // reader casts the stored value.
                this.state.setValue("VOD");
                return kotlin.Unit.INSTANCE;
            }
            case 13: {
                this.state.setValue(Boolean.valueOf(true));
                return kotlin.Unit.INSTANCE;
            }
            case 14: {
                this.state.setValue("VOD");
                return kotlin.Unit.INSTANCE;
            }
            case 15: {
                this.state.setValue(null);
                return kotlin.Unit.INSTANCE;
            }
            case 16: {
                this.state.setValue(null);
                return kotlin.Unit.INSTANCE;
            }
            case 17: {
                this.state.setValue(null);
                return kotlin.Unit.INSTANCE;
            }
            case 18: {
                this.state.setValue(null);
                return kotlin.Unit.INSTANCE;
            }
            case 19: {
                this.state.setValue(null);
                return kotlin.Unit.INSTANCE;
            }
            case 20: {
                this.state.setValue("__favorites__");
                return kotlin.Unit.INSTANCE;
            }
            case 21: {
                this.state.setValue(null);
                return kotlin.Unit.INSTANCE;
            }
            case 22: {
                // Kinds 22, 26 and 28 pass primitive literals that autobox to the same Boolean
                // objects Boolean.valueOf returns in the other cases.
                this.state.setValue(false);
                return kotlin.Unit.INSTANCE;
            }
            case 23: {
                // Kinds 23 and 24 store the boxed Integers 1 and 3 respectively.
                this.state.setValue(1);
                return kotlin.Unit.INSTANCE;
            }
            case 24: {
                this.state.setValue(3);
                return kotlin.Unit.INSTANCE;
            }
            case 25: {
                // Cycles 0 -> 4 -> 3 -> 0
                androidx.compose.runtime.MutableState mutableState = this.state;
                // The state must already hold a Number; a null or non-number value throws here
                // before anything is written. Any value outside the cycle, such as 7, is reset to
                // 0.
                int intValue = ((Number) mutableState.getValue()).intValue();
                mutableState.setValue(intValue != 0 ? intValue != 4 ? 0 : 3 : 4);
                return kotlin.Unit.INSTANCE;
            }
            case 26: {
                this.state.setValue(false);
                return kotlin.Unit.INSTANCE;
            }
            case 27: {
                this.state.setValue(null);
                return kotlin.Unit.INSTANCE;
            }
            case 28: {
                this.state.setValue(true);
                return kotlin.Unit.INSTANCE;
            }
            default: {
                // Kind 29 and above or any negative kind ends up here and stores true.
                this.state.setValue(Boolean.valueOf(true));
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
