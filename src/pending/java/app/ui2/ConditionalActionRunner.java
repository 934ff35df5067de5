package app.ui2;

import app.data.model.Channel;
import app.data.model.ChannelInfo;
import app.guide.GuideScreenKt;
import app.guide.TvGuideViewModel;

/**
 * Confirm action for the guide whose kind decides whether loading is cleared and whether onDone
 * runs.
 */
public final /* synthetic */ class ConditionalActionRunner implements j4.a_2 {
    public final /* synthetic */ int kind;
    public final /* synthetic */ TvGuideViewModel repository;
    public final /* synthetic */ Channel item;
    public final /* synthetic */ ChannelInfo request;
    public final /* synthetic */ j4.a_2 onDone;
    public final /* synthetic */ O.Y_2 loadingState;

    public /* synthetic */ ConditionalActionRunner(TvGuideViewModel repository, Channel item, ChannelInfo request, j4.a_2 onDone, O.Y_2 loadingState, int kind) {
        this.kind = kind;
        this.repository = repository;
        this.item = item;
        this.request = request;
        this.onDone = onDone;
        this.loadingState = loadingState;
    }

    @Override
    public final Object a() {
        switch (this.kind) {
            case 0:
                // onDone runs only if scheduling actually added something; the loading state is
                // cleared either way.
                if (this.repository.scheduleIfAbsent(this.item, this.request)) {
                    this.onDone.a();
                }
                this.loadingState.setValue(null);
                return W3.B_2.a;
            case 1:
                this.repository.openCatchup(this.item, this.request);
                this.loadingState.setValue(null);
                this.onDone.a();
                return W3.B_2.a;
            case 2:
                // Kinds 2 and 3 clear the flag before opening, while kind 1 clears loading
                // afterwards; both end by calling onDone.
                GuideScreenKt.setFlag(this.loadingState, false);
                this.repository.openCatchup(this.item, this.request);
                this.onDone.a();
                return W3.B_2.a;
            default:
                GuideScreenKt.setFlag(this.loadingState, false);
                this.repository.openCatchup(this.item, this.request);
                this.onDone.a();
                return W3.B_2.a;
        }
    }
}
