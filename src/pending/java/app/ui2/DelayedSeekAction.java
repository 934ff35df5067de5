/*
 * Zero-argument action that reads a long value from the held state and calls
 * AppComposables.showDatePicker with the context, that value and a ValueSetterAction built around
 * the same state. kind only decides which ValueSetterAction code is used: 27 for kind 0 and 26 for
 * any other kind.
 */
package app.ui2;

import android.content.Context;
import app.settings.ValueSetterAction;
import app.ui.compose3.AppComposables;

public final class DelayedSeekAction implements j4.a_2 {
    public final Context context;
    public final O.Y_2 positionState;

    public final int kind;

    public DelayedSeekAction(int kind, O.Y_2 mutableState, Context context) {
        this.kind = kind;
        this.positionState = mutableState;
        this.context = context;

    }

    @Override
    public final Object a() {
        switch(this.kind) {
            case 0: {
                O.Y_2 stateHolder = this.positionState;
                // The state must hold a Number; it is read at call time, so the latest stored
                // value is passed, not one captured at construction.
                long position = ((Number) stateHolder.getValue()).longValue();
                ValueSetterAction action = new ValueSetterAction(27, stateHolder);
                AppComposables.showDatePicker(this.context, position, action);
                return W3.B_2.a;
            }
            default: {
                O.Y_2 stateHolder = this.positionState;
                long position = ((Number) stateHolder.getValue()).longValue();
                ValueSetterAction action = new ValueSetterAction(26, stateHolder);
                AppComposables.showDatePicker(this.context, position, action);
                return W3.B_2.a;
            }
        }
    }

}
