/*
 * Zero-argument actions that each write to one MutableState, picked by a case id. Depending on the
 * id, a case sets true, false, null or the string "home", flips the current Boolean, or hands a
 * fixed Boolean to ToggleStates.set or another helper. Every case makes a single write and returns
 * Unit.INSTANCE.
 */
package app.settings;

import java.util.List;

import app.compose.MutableState;
import app.func.Function0;
import app.navigation.Destinations;
import app.navigation.NavigationScreenKt;
import app.toggle.ToggleStates;
import app.util.Unit;

public final class StateSetterAction implements Function0 {

    public final int $r8$classId;
    public final MutableState state;

    /**
     * Takes the case id first and the state second, the opposite order from StateSetter.
     */
    public StateSetterAction(int i, MutableState state) {
        this.$r8$classId = i;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (this.$r8$classId) {
            case 0:
                this.state.setValue(Boolean.TRUE);
                break;
            case 1:
                this.state.setValue(Boolean.FALSE);
                break;
            case 2:
                {
                    List routes = Destinations.routes;
                    // Writes the String "home", so the state used with id 2 holds text rather than
                    // a Boolean.
                    this.state.setValue("home");
                    break;
                }
            case 3:
                // Null is written for ids 3, 16, 22, 24, 26, 28 and above. The state passed in for
                // those ids must accept null.
                this.state.setValue(null);
                break;
            case 4:
                android.support.v4.media.session.b_2.z0(this.state, true);
                break;
            case 5:
                android.support.v4.media.session.b_2.z0(this.state, false);
                break;
            case 6:
                this.state.setValue(Boolean.TRUE);
                break;
            case 7:
                android.support.v4.media.session.b_2.z0(this.state, true);
                break;
            case 8:
                android.support.v4.media.session.b_2.z0(this.state, true);
                break;
            case 9:
                this.state.setValue(Boolean.TRUE);
                break;
            case 10:
                this.state.setValue(Boolean.FALSE);
                break;
            case 11:
                this.state.setValue(Boolean.TRUE);
                break;
            case 12:
                ToggleStates.set(this.state, false);
                break;
            case 13:
                this.state.setValue(Boolean.FALSE);
                break;
            case 14:
                this.state.setValue(Boolean.FALSE);
                break;
            case 15:
                this.state.setValue(Boolean.FALSE);
                break;
            case 16:
                this.state.setValue(null);
                break;
            case 17:
                this.state.setValue(Boolean.FALSE);
                break;
            case 18:
                ToggleStates.set(this.state, true);
                break;
            case 19:
                // Reads and negates the current value, so the state must hold a non-null Boolean.
                // Null fails on unboxing, and true becomes false.
                this.state.setValue(!(Boolean) this.state.getValue());
                break;
            case 20:
                this.state.setValue(Boolean.TRUE);
                break;
            case 21:
                this.state.setValue(Boolean.TRUE);
                break;
            case 22:
                this.state.setValue(null);
                break;
            case 23:
                this.state.setValue(Boolean.FALSE);
                break;
            case 24:
                {
                    int stable = NavigationScreenKt.stable;
                    this.state.setValue(null);
                    break;
                }
            case 25:
                {
                    int stable = NavigationScreenKt.stable;
                    this.state.setValue(Boolean.FALSE);
                    break;
                }
            case 26:
                this.state.setValue(null);
                break;
            case 27:
                this.state.setValue(Boolean.FALSE);
                break;
            case 28:
                this.state.setValue(null);
                break;
            // Reached for 29 and every larger or negative id, and clears the state to null like
            // case 28.
            default:
                this.state.setValue(null);
                break;
        }
        return Unit.INSTANCE;
    }
}
