/*
 * Zero-argument callback with two constructors. The first gives variant 0. It asks CatchupHelpers
 * whether the programme is inside the catchup window for a value read from a state and the stored
 * index; if so, it queues a CatchupRequest on the view model's prefs and then calls a completion
 * callback. The second constructor takes its variant as an argument. For variant 1 and every other
 * value, it puts an ActionBlock and a PrefetchCache neighbour index on a HideListState, then sets
 * its error state to a key built from two loosely typed fields.
 */
package app.ui2;

import app.catchup.CatchupViewModel;
import app.channels.CloseableKt;
import app.compose.MutableState;
import app.data.model.Channel;
import app.functions.Function0;
import app.state2.ActionBlock;
import app.ui.hide.CategoryDetailUi;
import app.ui.hide.CategoryKey;
import app.ui.hide.ChannelItemRow;
import app.ui.hide.ChannelSelection;
import app.ui.hide.HideListState;
import app.ui.hide.ItemKey;
import app.ui.hide.PrefetchCache;
import com.telvivik.player.data.catchup.CatchupHelpers;
import com.telvivik.player.data.catchup.CatchupProgramme;
import com.telvivik.player.data.catchup.CatchupRequest;
import com.telvivik.player.data.hide.CategorySummary;
import util.Unit;

import java.util.List;

public final class CatchUpLoadAction implements Function0 {
    public final int variant;
    /**
     * target, source, pager, onDone and state are typed Object because their role depends on the
     * variant; each cast in invoke relies on the constructor that matches that variant.
     */
    public final Object target;
    public final Object source;
    public final int index;
    public final Object pager;
    public final List items;
    public final Object onDone;
    public final Object state;

    public CatchUpLoadAction(CatchupProgramme catchupProgramme, Channel channel, int i, CatchupViewModel catchupViewModel, List list, Function0 function0, MutableState mutableState) {
        this.variant = 0;
        this.target = catchupProgramme;
        this.source = channel;
        this.index = i;
        this.pager = catchupViewModel;
        this.items = list;
        this.onDone = function0;
        this.state = mutableState;
    }

    public CatchUpLoadAction(HideListState hideListState, ActionBlock actionBlock, PrefetchCache prefetchCache, int i, List list, Object obj, Object obj2, int i2) {
        this.variant = i2;
        this.target = hideListState;
        this.source = actionBlock;
        this.pager = prefetchCache;
        this.index = i;
        this.items = list;
        this.onDone = obj;
        this.state = obj2;
    }

    @Override // app.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                Channel channel = (Channel) this.source;
                CatchupHelpers.INSTANCE.getClass();
                // The state must hold a Number; its long value goes to the window check together
                // with the programme and the stored index.
                long longValue = ((Number) ((MutableState) this.state).getValue()).longValue();
                if (CatchupHelpers.isInCatchupWindow((CatchupProgramme) this.target, longValue, this.index)) {
                    CatchupViewModel catchupViewModel = (CatchupViewModel) this.pager;
                    // An empty list becomes a one-element list of the channel, so the request
                    // never carries an empty list; for example, [] with channel C gives [C].
                    List listSingletonList = this.items.isEmpty() ? CloseableKt.singletonList(channel) : this.items;
                    CatchupRequest catchupRequest = new CatchupRequest(channel, (CatchupProgramme) this.target, listSingletonList);
                    // The completion callback runs only after the request is queued, and is
                    // skipped entirely when the check fails.
                    catchupViewModel.prefs.enqueue(catchupRequest);
                    ((Function0) this.onDone).invoke();
                }
                return Unit.INSTANCE;
            case 1:
                ActionBlock actionBlock = (ActionBlock) this.source;
                HideListState hideListState = (HideListState) this.target;
                hideListState.loadJob = actionBlock;
                int size = this.items.size();
                PrefetchCache prefetchCache = (PrefetchCache) this.pager;
                // In this branch the list is only measured; for example, index 2 with 5 items
                // calls neighborIndex(2, 5).
                hideListState.prefetchJob = prefetchCache.neighborIndex(this.index, size);
                CategorySummary categorySummary = (CategorySummary) this.onDone;
                ChannelSelection channelSelection = (ChannelSelection) this.state;
                // Variant 1 reads onDone as a CategorySummary and state as a ChannelSelection to
                // form the key.
                CategoryKey categoryKey = new CategoryKey(categorySummary, channelSelection);
                hideListState.setErrorState(categoryKey);
                return Unit.INSTANCE;
            default:
                ActionBlock actionBlock2 = (ActionBlock) this.source;
                HideListState hideListState2 = (HideListState) this.target;
                hideListState2.loadJob = actionBlock2;
                int size2 = this.items.size();
                PrefetchCache prefetchCache2 = (PrefetchCache) this.pager;
                hideListState2.prefetchJob = prefetchCache2.neighborIndex(this.index, size2);
                // Unlike variant 1, this branch reads state as a CategoryDetailUi, whose kind
                // string forms the key, and onDone as a ChannelItemRow.
                CategoryDetailUi categoryDetailUi = (CategoryDetailUi) this.state;
                ChannelItemRow channelItemRow = (ChannelItemRow) this.onDone;
                String categoryKind = categoryDetailUi.kind;
                ItemKey itemKey = new ItemKey(categoryKind, channelItemRow);
                hideListState2.setErrorState(itemKey);
                return Unit.INSTANCE;
        }
    }
}
