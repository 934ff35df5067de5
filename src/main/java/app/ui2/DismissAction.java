/*
 * Click handler that scrolls the TV guide to a channel, updates a visibility state and then calls
 * a completion callback. The kind value picks one of two orders: kind 0 clears the state to null
 * after scrolling, while any other kind sets the flag to false before scrolling.
 */
package app.ui2;

import app.data.model.Channel;
import app.guide.GuideScreenKtKt;
import app.guide.TvGuideViewModel;
import kotlin.jvm.functions.Function0;
import androidx.compose.runtime.MutableState;
import kotlin.Unit;

public final class DismissAction implements Function0 {
    public final Channel item;
    public final Function0 onDone;
    public final MutableState visibility;
    public final int kind;
    public final TvGuideViewModel repository;

    public DismissAction(TvGuideViewModel repository, Channel _channel, Function0 onDone, MutableState atomicState, int i) {
        this.kind = i;
        this.repository = repository;
        this.item = _channel;
        this.onDone = onDone;
        this.visibility = atomicState;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            // In kind 0 the scroll happens first and the state is then set to null; onDone always
            // runs last.
            case 0:
                this.repository.scrollToChannel(this.item);
                this.visibility.setValue(null);
                this.onDone.invoke();
                return Unit.INSTANCE;
            default:
                // In every kind other than 0 the state is set to false through setFlag before the
                // scroll, and onDone still runs last.
                GuideScreenKtKt.setFlag(this.visibility, false);
                this.repository.scrollToChannel(this.item);
                this.onDone.invoke();
                return Unit.INSTANCE;
        }
    }
}
