/*
 * Single-argument callback whose kind decides how an incoming value drives a shared O.Y_2 state
 * and a j4.a_2 onDone. Most kinds take an f0.q_2, store what its b() returns in state and call
 * onDone when that is true. Kind 1 runs a j4.a_2 and watches state for a change, kind 2 turns a
 * Boolean into a reminder message, and kind 3 adds items to a y.h_2 through p2.c_2.p.
 */
package app.settings;

import app.ui2.ScreenContent2;
import app.ui2.ScreenContentLambda;

public final class ToggleStateUpdater implements j4.c_2 {
    public final int kind;
    /**
     * Called without a null check in every kind but 3, so it must be non-null unless the instance
     * is only used with kind 3.
     */
    public final j4.a_2 onDone;
    public final O.Y_2 state;

    public ToggleStateUpdater(j4.a_2 onDone, O.Y_2 state, int i) {
        this.kind = i;
        this.onDone = onDone;
        this.state = state;
    }

    @Override
    public final Object invoke(Object o) {
        switch (this.kind) {
            case 0: {
                f0.q_2 change = (f0.q_2) o;
                // Kinds 0, 7 and 8 call onDone before storing the value, so onDone still sees the
                // previous state; kinds 4, 5, 6, 9 and the default store first.
                if (change.b()) {
                    this.onDone.a();
                }
                Boolean value = change.b();
                this.state.setValue(value);
                return W3.B_2.a;
            }
            case 1: {
                j4.a_2 action = (j4.a_2) o;
                O.P0_2 state = this.state;
                // The comparison is by identity: if the action stores a new but equal
                // PlayerEventMarker, this counts as a change and onDone is skipped.
                PlayerEventMarker before = (PlayerEventMarker) state.getValue();
                action.a();
                // onDone runs only when the action left the value unchanged
                if ((PlayerEventMarker) state.getValue() == before) {
                    this.onDone.a();
                }
                return W3.B_2.a;
            }
            case 2: {
                boolean success = (Boolean) o;
                // The message is stored before onDone, and a false result stores the failure text
                // without calling onDone.
                String message = success ? "Reminder set" : "Could not set reminder";
                this.state.setValue(message);
                if (success) {
                    this.onDone.a();
                }
                return W3.B_2.a;
            }
            case 3: {
                y.h_2 scope = (y.h_2) o;
                O.Y_2 state = this.state;
                // The three ScreenContent2 items, kinds 14 to 16, share the same state; each is
                // wrapped in a W.b_2 with its own fixed integer and added in this order.
                ScreenContent2 firstItem = new ScreenContent2(14, state);
                p2.c_2.p(scope, null, new W.b_2(-1607789623, firstItem, true), 3);
                ScreenContent2 secondItem = new ScreenContent2(15, state);
                p2.c_2.p(scope, null, new W.b_2(1577447602, secondItem, true), 3);
                ScreenContent2 thirdItem = new ScreenContent2(16, state);
                p2.c_2.p(scope, null, new W.b_2(773032337, thirdItem, true), 3);
                j4.a_2 onDone = this.onDone;
                // Here onDone may be null: the fourth item is added only when it is present, so
                // the list then has three items instead of four.
                if (onDone != null) {
                    ScreenContentLambda lastItem = new ScreenContentLambda(2, onDone);
                    p2.c_2.p(scope, null, new W.b_2(631965198, lastItem, true), 3);
                }
                return W3.B_2.a;
            }
            case 4: {
                f0.q_2 change = (f0.q_2) o;
                Boolean value = change.b();
                this.state.setValue(value);
                if (change.b()) {
                    this.onDone.a();
                }
                return W3.B_2.a;
            }
            case 5: {
                f0.q_2 change = (f0.q_2) o;
                Boolean value = change.b();
                this.state.setValue(value);
                if (change.b()) {
                    this.onDone.a();
                }
                return W3.B_2.a;
            }
            case 6: {
                f0.q_2 change = (f0.q_2) o;
                Boolean value = change.b();
                this.state.setValue(value);
                if (change.b()) {
                    this.onDone.a();
                }
                return W3.B_2.a;
            }
            case 7: {
                f0.q_2 change = (f0.q_2) o;
                if (change.b()) {
                    this.onDone.a();
                }
                Boolean value = change.b();
                this.state.setValue(value);
                return W3.B_2.a;
            }
            case 8: {
                f0.q_2 change = (f0.q_2) o;
                if (change.b()) {
                    this.onDone.a();
                }
                Boolean value = change.b();
                this.state.setValue(value);
                return W3.B_2.a;
            }
            case 9: {
                f0.q_2 change = (f0.q_2) o;
                Boolean value = change.b();
                this.state.setValue(value);
                if (change.b()) {
                    this.onDone.a();
                }
                return W3.B_2.a;
            }
            default: {
                f0.q_2 change = (f0.q_2) o;
                Boolean value = change.b();
                this.state.setValue(value);
                if (change.b()) {
                    this.onDone.a();
                }
                return W3.B_2.a;
            }
        }
    }
}
