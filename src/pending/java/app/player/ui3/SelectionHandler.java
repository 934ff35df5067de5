package app.player.ui3;

import app.data.model.Channel;
import app.series.ComposeSections;
import O.MutableState;
import j4.Function1;
import W3.Unit;

/**
 * Focus listener that reports the channel when it gains focus and mirrors focus into focusedState.
 */
public final class SelectionHandler implements Function1 {
    public final int kind;
    public final Function1 onFocused;
    public final Channel channel;
    public final MutableState focusedState;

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
        // All kinds behave the same; they differ only in which default text style is read, and
        // that value is not used.
        switch (this.kind) {
            case 0: {
                f0.q_2 focusState = (f0.q_2) obj;
                // The callback fires on every focused event, not only the first, so it must
                // tolerate repeated calls for the same channel.
                if (focusState.b()) {
                    function1.invoke(channel);
                }
                boolean z = focusState.b();
                I0.K textStyle = ContentSections2.defaultTextStyle;
                // State is written after the callback, so the callback still sees the previous
                // focus flag.
                mutableState.setValue(Boolean.valueOf(z));
                return unit;
            }
            case 1: {
                f0.q_2 focusState2 = (f0.q_2) obj;
                if (focusState2.b()) {
                    function1.invoke(channel);
                }
                boolean z2 = focusState2.b();
                I0.K textStyle2 = ComposeSections.defaultTextStyle;
                mutableState.setValue(Boolean.valueOf(z2));
                return unit;
            }
            default: {
                f0.q_2 focusState3 = (f0.q_2) obj;
                if (focusState3.b()) {
                    function1.invoke(channel);
                }
                boolean z3 = focusState3.b();
                I0.K textStyle3 = ComposeSections.defaultTextStyle;
                mutableState.setValue(Boolean.valueOf(z3));
                return unit;
            }
        }
    }
}
