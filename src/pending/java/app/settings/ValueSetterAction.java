/*
 * Acts as a one-argument callback that writes its argument, or a value derived from it, into the
 * shared state, with `kind` choosing the conversion. Most kinds store the argument as cast. Some
 * filter or validate text first, two read the state and return a match result, and one builds list
 * content bound to the state. Only kinds 20 and 21 return something other than the unit value.
 */
package app.settings;

import app.channels.IconsSource;
import app.data.model.Channel;
import app.ui2.ScreenContent2;

public final class ValueSetterAction implements j4.c_2 {
    public final int kind;
    /**
     * This is read in kinds 20 and 21 and handed to ScreenContent2 in kind 24; every other kind
     * writes it.
     */
    public final O.Y_2 state;

    public ValueSetterAction(int kind, O.Y_2 state) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke(Object value) {
        W3.B_2 unit = W3.B_2.a;
        O.Y_2 state = this.state;
        switch (this.kind) {
            case 0:
                // Kinds 0, 9, 10, 11, 14, 16 and 17 store `b()` of the argument, while kind 18
                // stores `a()`.
                state.setValue(((f0.q_2) value).b());
                return unit;
            case 1:
                state.setValue((String) value);
                return unit;
            case 2:
                // Keeps only digit characters before passing the text with 5 to s4.m_2.o1. For
                // example, "12-3a4" becomes "1234", and empty input stays empty.
                String str2 = (String) value;
                StringBuilder sb = new StringBuilder();
                int length = str2.length();
                for (int i2 = 0; i2 < length; i2++) {
                    char charAt = str2.charAt(i2);
                    if (Character.isDigit(charAt)) {
                        sb.append(charAt);
                    }
                }
                state.setValue(s4.m_2.o1(5, sb.toString()));
                return unit;
            case 3:
                state.setValue((String) value);
                return unit;
            case 4:
                state.setValue((String) value);
                return unit;
            case 5:
                state.setValue((String) value);
                return unit;
            case 6:
                state.setValue((f0.n_2) value);
                return unit;
            case 7:
                // The length is checked before the scan. "1234" and "12345678" become ValidPin,
                // while "123", "123456789" and "12a4" all fall through to the InvalidPin below.
                String str3 = (String) value;
                int length2 = str3.length();
                // Accept only a run of 4 to 8 digits
                if (4 <= length2 && length2 < 9) {
                    int i3 = 0;
                    while (true) {
                        if (i3 >= str3.length()) {
                            state.setValue(new ValidPin(str3));
                            return unit;
                        }
                        if (!Character.isDigit(str3.charAt(i3))) {
                            break;
                        }
                        i3++;
                    }
                }
                state.setValue(new InvalidPin("PIN must be 4 digits"));
                return unit;
            case 8:
                state.setValue((PlayerEventMarker) value);
                return unit;
            case 9:
                state.setValue(((f0.q_2) value).b());
                return unit;
            case 10:
                state.setValue(((f0.q_2) value).b());
                return unit;
            case 11:
                state.setValue(((f0.q_2) value).b());
                return unit;
            case 12:
                state.setValue((String) value);
                return unit;
            case 13:
                state.setValue((String) value);
                return unit;
            case 14:
                state.setValue(((f0.q_2) value).b());
                return unit;
            case 15:
                state.setValue((String) value);
                return unit;
            case 16:
                state.setValue(((f0.q_2) value).b());
                return unit;
            case 17:
                state.setValue(((f0.q_2) value).b());
                return unit;
            case 18:
                state.setValue(((f0.q_2) value).a());
                return unit;
            case 19:
                // Unboxing before storing makes a null argument throw NullPointerException instead
                // of being stored; kinds 26 and 27 do the same for Long.
                Boolean bool = (Boolean) value;
                bool.booleanValue();
                state.setValue(bool);
                return unit;
            case 20:
                // Returns IconsSource.matchesQuery for the channel against the current text in the
                // state, so this kind acts as a predicate rather than a setter. Kind 21 behaves
                // the same.
                return IconsSource.matchesQuery((Channel) value, (String) state.getValue());
            case 21:
                return IconsSource.matchesQuery((Channel) value, (String) state.getValue());
            case 22:
                state.setValue((String) value);
                return unit;
            case 23:
                state.setValue((String) value);
                return unit;
            case 24:
                // Builds ScreenContent2 kinds 7 and 8 over this same state and passes each,
                // wrapped in W.b_2, to p2.c_2.p with the scope, first 7 and then 8.
                y.h_2 lazyListScope = (y.h_2) value;
                ScreenContent2 screenContent2 = new ScreenContent2(7, state);
                p2.c_2.p(lazyListScope, null, new W.b_2(-1383653582, screenContent2, true), 3);
                ScreenContent2 screenContent22 = new ScreenContent2(8, state);
                p2.c_2.p(lazyListScope, null, new W.b_2(-1610461335, screenContent22, true), 3);
                return unit;
            case 25:
                // A true result clears the message to null; false stores a fixed error text.
                state.setValue(!((Boolean) value).booleanValue() ? "Could not update the recording" : null);
                return unit;
            case 26:
                Long l = (Long) value;
                l.longValue();
                state.setValue(l);
                return unit;
            case 27:
                Long l2 = (Long) value;
                l2.longValue();
                state.setValue(l2);
                return unit;
            case 28:
                state.setValue((String) value);
                return unit;
            default:
                state.setValue((String) value);
                return unit;
        }
    }
}
