/*
 * Packages one of four follow-up actions for a guide item as a no-argument callback, and the kind
 * given at construction picks the branch that invoke runs. Every branch works on the same
 * TvGuideViewModel, Channel and ChannelInfo, then clears or resets the shared MutableState and
 * calls onDone. Only kind 0 makes onDone conditional, on scheduleIfAbsent returning true.
 */
package app.ui2;

import app.data.model.Channel;
import app.data.model.ChannelInfo;
import app.guide.GuideScreenKtKt;
import app.guide.TvGuideViewModel;
import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final /* synthetic */ class ConditionalActionRunner implements Function0 {
    /**
     * Selects the branch in invoke. 0 calls scheduleIfAbsent, 1 opens catch-up and then clears the
     * state, and any other value resets the flag first and then opens catch-up.
     */
    public final /* synthetic */ int kind;
    public final /* synthetic */ TvGuideViewModel repository;
    public final /* synthetic */ Channel item;
    public final /* synthetic */ ChannelInfo request;
    public final /* synthetic */ Function0 onDone;
    public final /* synthetic */ MutableState loadingState;

    public /* synthetic */ ConditionalActionRunner(TvGuideViewModel repository, Channel item, ChannelInfo request, Function0 onDone, MutableState loadingState, int kind) {
        this.kind = kind;
        this.repository = repository;
        this.item = item;
        this.request = request;
        this.onDone = onDone;
        this.loadingState = loadingState;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                if (this.repository.scheduleIfAbsent(this.item, this.request)) {
                    this.onDone.invoke();
                }
                // Runs whether or not scheduling succeeded, so the state is cleared even when
                // onDone is skipped.
                this.loadingState.setValue(null);
                return Unit.INSTANCE;
            case 1:
                this.repository.openCatchup(this.item, this.request);
                this.loadingState.setValue(null);
                this.onDone.invoke();
                return Unit.INSTANCE;
            case 2:
                // Kind 2 and every higher kind behave the same: the flag is reset before
                // openCatchup, whereas kind 1 clears the state after it.
                GuideScreenKtKt.setFlag(this.loadingState, false);
                this.repository.openCatchup(this.item, this.request);
                this.onDone.invoke();
                return Unit.INSTANCE;
            default:
                GuideScreenKtKt.setFlag(this.loadingState, false);
                this.repository.openCatchup(this.item, this.request);
                this.onDone.invoke();
                return Unit.INSTANCE;
        }
    }
}
