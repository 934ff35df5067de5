/*
 * Click handler for a guide row that either records a play request or falls back to scrolling the
 * guide. The primary channel info is used when present, otherwise the fallback; if either exists,
 * a pair of the row's channel and that info is put into the result state. When both are null it
 * scrolls the guide view model to the row's channel and runs the stored callback instead.
 */
package app.ui2;

import app.data.model.Channel;
import app.data.model.ChannelInfo;
import app.guide.GuideRow;
import app.guide.TvGuideViewModel;
import kotlin.jvm.functions.Function0;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.MutableState;
import kotlin.Pair;
import kotlin.Unit;

public final class PlayRequestAction implements Function0 {
    public final ChannelInfo fallback;
    public final GuideRow source;
    public final Function0 onSuccess;
    public final MutableState resultState;
    public final TvGuideViewModel onFailure;
    public final ChannelInfo primary;

    public PlayRequestAction(ChannelInfo primary, ChannelInfo fallback, LazyItemScope scope, GuideRow row, MutableState resultState, TvGuideViewModel viewModel, Function0 onDone) {
        this.primary = primary;
        this.fallback = fallback;
        this.source = row;
        this.resultState = resultState;
        this.onFailure = viewModel;
        this.onSuccess = onDone;
    }

    @Override
    public Object invoke() {
        // Primary wins whenever it is non-null; fallback is consulted only when primary is null.
        ChannelInfo info = this.primary;
        if (info == null) {
            info = this.fallback;
        }
        GuideRow row = this.source;
        if (info != null) {
            // The pair's first element is the row's channel, not the info's; whatever observes
            // resultState gets both.
            Pair pair = new Pair(row.getChannel(), info);
            this.resultState.setValue(pair);
        } else {
            // Reached only when primary and fallback are both null; the field named onFailure
            // holds the view model that does the scroll.
            Channel channel = this.source.getChannel();
            this.onFailure.scrollToChannel(channel);
            // The callback stored as onSuccess runs only on this no-info path, after the scroll.
            this.onSuccess.invoke();
        }
        return Unit.INSTANCE;
    }
}
