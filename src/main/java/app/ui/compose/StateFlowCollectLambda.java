/*
 * Callback that receives a StateValue, copies its isActive flag into a Compose MutableState and,
 * when that flag is true, passes the stored ActionBlock to the stored callback. The kind number
 * picks a switch branch, but every branch does the same work, so instances differ only in their
 * captured fields.
 */
package app.ui.compose;

import kotlin.jvm.functions.Function1;

import app.state2.ActionBlock;
import app.state2.StateValue;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;

public final class StateFlowCollectLambda implements Function1 {
    public final int kind;
    public final Function1 callback;
    public final ActionBlock source;
    public final MutableState stateHolder;

    public StateFlowCollectLambda(Function1 callback, ActionBlock actionBlock, MutableState state, int kind) {
        this.kind = kind;
        this.callback = callback;
        this.source = actionBlock;
        this.stateHolder = state;
    }

    @Override
    public final Object invoke(Object value) {
        switch (kind) {
            case 0: {
                // isActive is read twice, once to store and once to decide, and the state is
                // written before the callback runs. Example: a false value stores false and skips
                // the callback; a true value stores true and then calls callback(source).
                // Unit.INSTANCE is returned to satisfy Function1.
                Boolean active = ((StateValue) value).isActive();
                this.stateHolder.setValue(active);
                if (((StateValue) value).isActive()) {
                    this.callback.invoke(this.source);
                }
                return Unit.INSTANCE;
            }
            case 1: {
                Boolean active = ((StateValue) value).isActive();
                this.stateHolder.setValue(active);
                if (((StateValue) value).isActive()) {
                    this.callback.invoke(this.source);
                }
                return Unit.INSTANCE;
            }
            default: {
                Boolean active = ((StateValue) value).isActive();
                this.stateHolder.setValue(active);
                if (((StateValue) value).isActive()) {
                    this.callback.invoke(this.source);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
