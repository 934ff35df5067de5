/*
 * Runs as a no-argument callback that updates a HideListState in three steps. It records the
 * ActionBlock's requester as the load job and the prefetch cache's neighbor index for start..end
 * as the prefetch job. It then sets the error state to a CountryKey built from the TagSummary.
 * Every kind value runs these same steps.
 */
package app.ui.hide;

import app.state2.ActionBlock;
import com.telvivik.player.data.hide.TagSummary;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class LoadPageAction implements Function0 {
    public final HideListState state;
    public final ActionBlock value;
    public final PrefetchCache loader;
    public final int start;
    public final int end;
    public final TagSummary callback;
    public final int kind;

    @Override
    public final Object invoke() {
        switch(this.kind) {
            case 0:
            case 1:
            default: {
                this.state.loadJob = this.value.getRequester();
                this.state.prefetchJob = this.loader.neighborIndex(this.start, this.end);
                // Only the error state goes through a setter; the two job fields above are written
                // directly.
                this.state.setErrorState(new CountryKey(this.callback));
                break;
            }
        }
        return Unit.INSTANCE;
    }

    public LoadPageAction(HideListState state, ActionBlock value, PrefetchCache loader, int start, int end, TagSummary callback, int kind) {
        this.kind = kind;
        this.state = state;
        this.value = value;
        this.loader = loader;
        this.start = start;
        this.end = end;
        this.callback = callback;
    }
}
