/*
 * Callback that writes its argument into one MutableState, with the conversion chosen by caseIndex
 * and fixed at construction. Most cases store b() of an f0.q_2 argument, while cases 0 and 1 store
 * a() instead. Cases 3 and 4 store the argument as a String, 10 as ContentType, and 21 and 24 as
 * ComposeValue. Case 22 stores the result of s4.m_2.o1 with 40 and the String. Any caseIndex
 * outside 0 to 28 takes the default b() path.
 */
package announcement.actions;

import app.channels.ui.RecordingContent;
import app.compose.ComposeValue;
import app.player3.ContentType;

import java.util.List;

public final class StateSetter implements j4.c_2 {
    public final int caseIndex;
    public final O.Y_2 state;

    public StateSetter(int i, O.Y_2 mutableState) {
        this.caseIndex = i;
        this.state = mutableState;
    }

    @Override
    public final Object invoke(Object obj) {
        // Each case casts its argument, so a caller that pairs a caseIndex with the wrong input
        // type gets a ClassCastException before the state changes.
        switch (this.caseIndex) {
            case 0:
                // Cases 0 and 1 read a() while most other f0.q_2 cases read b(), so the two groups
                // store different values from the same input.
                this.state.setValue(((f0.q_2) obj).a());
                return W3.B_2.a;
            case 1:
                this.state.setValue(((f0.q_2) obj).a());
                return W3.B_2.a;
            case 2:
                this.state.setValue(((f0.q_2) obj).b());
                return W3.B_2.a;
            case 3:
                List list = RecordingContent.earlyStartOptions;
                // The argument must be a String here; it is stored unchanged.
                this.state.setValue((String) obj);
                return W3.B_2.a;
            case 4:
                this.state.setValue((String) obj);
                return W3.B_2.a;
            case 5:
                this.state.setValue(((f0.q_2) obj).b());
                return W3.B_2.a;
            case 6:
                this.state.setValue(((f0.q_2) obj).b());
                return W3.B_2.a;
            case 7:
                this.state.setValue(((f0.q_2) obj).b());
                return W3.B_2.a;
            case 8:
                this.state.setValue(((f0.q_2) obj).b());
                return W3.B_2.a;
            case 9:
                this.state.setValue(((f0.q_2) obj).b());
                return W3.B_2.a;
            case 10:
                // The argument is stored as a ContentType with no conversion.
                this.state.setValue((ContentType) obj);
                return W3.B_2.a;
            case 11:
                this.state.setValue(((f0.q_2) obj).b());
                return W3.B_2.a;
            case 12:
                this.state.setValue(((f0.q_2) obj).b());
                return W3.B_2.a;
            case 13:
                this.state.setValue(((f0.q_2) obj).b());
                return W3.B_2.a;
            case 14:
                this.state.setValue(((f0.q_2) obj).b());
                return W3.B_2.a;
            case 15:
                this.state.setValue(((f0.q_2) obj).b());
                return W3.B_2.a;
            case 16:
                this.state.setValue(((f0.q_2) obj).b());
                return W3.B_2.a;
            case 17:
                this.state.setValue(((f0.q_2) obj).b());
                return W3.B_2.a;
            case 18:
                this.state.setValue(((f0.q_2) obj).b());
                return W3.B_2.a;
            case 19:
                this.state.setValue(((f0.q_2) obj).b());
                return W3.B_2.a;
            case 20:
                this.state.setValue(((f0.q_2) obj).b());
                return W3.B_2.a;
            case 21:
                this.state.setValue((ComposeValue) obj);
                return W3.B_2.a;
            case 22:
                // Only this case reshapes the input, passing 40 and the String to s4.m_2.o1 and
                // storing the result.
                this.state.setValue(s4.m_2.o1(40, (String) obj));
                return W3.B_2.a;
            case 23:
                this.state.setValue(((f0.q_2) obj).b());
                return W3.B_2.a;
            case 24:
                this.state.setValue((ComposeValue) obj);
                return W3.B_2.a;
            case 25:
                this.state.setValue(((f0.q_2) obj).b());
                return W3.B_2.a;
            case 26:
                this.state.setValue(((f0.q_2) obj).b());
                return W3.B_2.a;
            case 27:
                this.state.setValue(((f0.q_2) obj).b());
                return W3.B_2.a;
            case 28:
                this.state.setValue(((f0.q_2) obj).b());
                return W3.B_2.a;
            default:
                // Negative values and values above 28 also land here and store b().
                this.state.setValue(((f0.q_2) obj).b());
                return W3.B_2.a;
        }
    }
}
