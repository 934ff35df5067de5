/*
 * Focus-change callback whose branch is chosen by kind. Each branch receives a FocusState,
 * forwards the captured Channel to onFocused when the state is focused, and then stores the focus
 * flag in focusedState. The branches differ only in which getDefaultTextStyle they read:
 * UiComponentsKtKt for kind 0, and DetailComposablesKtKt for kind 1 or any other value.
 */
package app.player.ui3;

import app.data.model.Channel;
import app.series.DetailComposablesKtKt;
import androidx.compose.runtime.MutableState;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class SelectionHandler implements Function1<Object, Object> {
    /**
     * Kind 0 picks the first branch and 1 the second; any other value goes to the default branch,
     * which matches branch 1.
     */
    public final int kind;
    public final Function1 onFocused;
    public final Channel channel;
    public final MutableState focusedState;

    /**
     * The int comes last in the argument list and becomes kind.
     */
    public SelectionHandler(Function1 function1, Channel channel, MutableState mutableState, int i) {
        this.kind = i;
        this.onFocused = function1;
        this.channel = channel;
        this.focusedState = mutableState;
    }

    @Override
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        MutableState mutableState = this.focusedState;
        Channel channel = this.channel;
        Function1 function1 = this.onFocused;
        switch (this.kind) {
            case 0: {
                androidx.compose.ui.focus.FocusState focusState = (androidx.compose.ui.focus.FocusState) obj;
                // onFocused runs only while the state is focused, but focusedState is written on
                // every event. Example: a focused event calls onFocused(channel) and then stores
                // true; an unfocused event only stores false.
                if (focusState.isFocused()) {
                    function1.invoke(channel);
                }
                boolean z = focusState.isFocused();
                androidx.compose.ui.text.TextStyle textStyle = UiComponentsKtKt.getDefaultTextStyle();
                // The flag is written after the callback, so code inside onFocused still sees the
                // previous value in focusedState.
                mutableState.setValue(Boolean.valueOf(z));
                return unit;
            }
            case 1: {
                androidx.compose.ui.focus.FocusState focusState2 = (androidx.compose.ui.focus.FocusState) obj;
                if (focusState2.isFocused()) {
                    function1.invoke(channel);
                }
                boolean z2 = focusState2.isFocused();
                androidx.compose.ui.text.TextStyle textStyle2 = DetailComposablesKtKt.getDefaultTextStyle();
                mutableState.setValue(Boolean.valueOf(z2));
                return unit;
            }
            default: {
                androidx.compose.ui.focus.FocusState focusState3 = (androidx.compose.ui.focus.FocusState) obj;
                if (focusState3.isFocused()) {
                    function1.invoke(channel);
                }
                boolean z3 = focusState3.isFocused();
                androidx.compose.ui.text.TextStyle textStyle3 = DetailComposablesKtKt.getDefaultTextStyle();
                mutableState.setValue(Boolean.valueOf(z3));
                return unit;
            }
        }
    }
}
