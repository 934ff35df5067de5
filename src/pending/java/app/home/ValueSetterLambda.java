package app.home;

import app.channels2.CategoryUi;
import W3.B_2;

/**
 * One class serves many callbacks; variant picks how the incoming value is turned into the state
 * value.
 */
public final class ValueSetterLambda implements j4.c_2 {
    public final int variant;
    public final O.Y_2 state;

    public ValueSetterLambda(int i, O.Y_2 state) {
        this.variant = i;
        this.state = state;
    }

    // Each variant copies a focus flag or an edited value into the state
    @Override
    public final Object invoke(Object obj) {
        // Most variants store b() of the event; 24 stores a() instead, and 5 and 16 store the
        // incoming value itself.
        switch (this.variant) {
            case 0:
                this.state.setValue(((f0.q_2) obj).b());
                return B_2.a;
            case 1:
                this.state.setValue(((f0.q_2) obj).b());
                return B_2.a;
            case 2:
                this.state.setValue(((f0.q_2) obj).b());
                return B_2.a;
            case 3:
                this.state.setValue(((f0.q_2) obj).b());
                return B_2.a;
            case 4:
                this.state.setValue(((f0.q_2) obj).b());
                return B_2.a;
            case 5:
                this.state.setValue((Q2.i_2) obj);
                return B_2.a;
            case 6:
                this.state.setValue(((f0.q_2) obj).b());
                return B_2.a;
            case 7:
                this.state.setValue(((f0.q_2) obj).b());
                return B_2.a;
            case 8:
                // Only true is written, so once set the flag is never cleared here.
                if (((Boolean) obj).booleanValue()) {
                    this.state.setValue(true);
                }
                return B_2.a;
            case 9:
                // A category without an id is ignored, leaving the previous selection in place.
                if (((CategoryUi) obj).id != null) {
                    this.state.setValue(obj);
                }
                return B_2.a;
            case 10:
                this.state.setValue(((f0.q_2) obj).b());
                return B_2.a;
            case 11:
                this.state.setValue(((f0.q_2) obj).b());
                return B_2.a;
            case 12:
                this.state.setValue(((f0.q_2) obj).b());
                return B_2.a;
            case 13:
                this.state.setValue(((f0.q_2) obj).b());
                return B_2.a;
            case 14:
                this.state.setValue(((f0.q_2) obj).b());
                return B_2.a;
            case 15:
                this.state.setValue(((f0.q_2) obj).b());
                return B_2.a;
            case 16:
                this.state.setValue((Q2.i_2) obj);
                return B_2.a;
            case 17:
                this.state.setValue(((f0.q_2) obj).b());
                return B_2.a;
            case 18:
                // The text goes through o1 with 20 before it is stored rather than being stored as
                // typed.
                this.state.setValue(s4.m_2.o1(20, (String) obj));
                return B_2.a;
            case 19:
                this.state.setValue(((f0.q_2) obj).b());
                return B_2.a;
            case 20:
                this.state.setValue(((f0.q_2) obj).b());
                return B_2.a;
            case 21:
                this.state.setValue(((f0.q_2) obj).b());
                return B_2.a;
            case 22:
                this.state.setValue(((f0.q_2) obj).b());
                return B_2.a;
            case 23:
                this.state.setValue(((f0.q_2) obj).b());
                return B_2.a;
            case 24:
                this.state.setValue(((f0.q_2) obj).a());
                return B_2.a;
            case 25:
                this.state.setValue(((f0.q_2) obj).b());
                return B_2.a;
            case 26:
                this.state.setValue(((f0.q_2) obj).b());
                return B_2.a;
            case 27:
                this.state.setValue(((f0.q_2) obj).b());
                return B_2.a;
            case 28:
                this.state.setValue(((f0.q_2) obj).b());
                return B_2.a;
            // Any variant above 28 behaves like the b() cases.
            default:
                this.state.setValue(((f0.q_2) obj).b());
                return B_2.a;
        }
    }
}
