/*
 * Runs as a no-argument callback. When enabled, it first trims the prefetch cache around the
 * start..end range. It then always hands its TagSummary to the view model's handleTag and returns
 * Unit.
 */
package app.ui.hide;

import com.telvivik.player.data.hide.TagSummary;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ConditionalRefreshAction implements Function0 {
    public final boolean enabled;
    public final PrefetchCache loader;
    public final int start;
    public final int end;
    public final ChannelHideViewModel navigator;
    public final TagSummary item;

    @Override
    public final Object invoke() {
        // When enabled is false the trim is skipped, but handleTag below still runs.
        if (this.enabled) {
            this.loader.trimAround(this.start, this.end);
        }
        this.navigator.handleTag(this.item);
        return Unit.INSTANCE;
    }

    public ConditionalRefreshAction(boolean enabled, PrefetchCache prefetchCache, int start, int end, ChannelHideViewModel channelHideViewModel, TagSummary tagSummary) {
        this.enabled = enabled;
        this.loader = prefetchCache;
        this.start = start;
        this.end = end;
        this.navigator = channelHideViewModel;
        this.item = tagSummary;
    }
}
