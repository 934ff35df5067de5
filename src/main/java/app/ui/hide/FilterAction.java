/*
 * Runs as a no-argument callback that reads the current CountriesUi from filterState each time it
 * is called. Unless that filter's status is VisibilityFilter.ALL, it trims the prefetch cache
 * around start..end. It then passes its TagSummary to handleTag. Both switch branches take these
 * same steps, so every kind value gives the same result.
 */
package app.ui.hide;

import androidx.compose.runtime.MutableState;
import com.telvivik.player.data.hide.TagSummary;
import com.telvivik.player.data.hide.VisibilityFilter;
import java.util.Set;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class FilterAction implements Function0 {
    public final PrefetchCache loader;
    public final int start;
    public final int end;
    public final ChannelHideViewModel navigator;
    public final TagSummary item;
    public final MutableState filterState;
    public final int kind;
    
    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            case 0: {
                // The state is read on each invoke, not at construction, so a filter change made
                // after this callback was built is still seen. The cast requires the state to hold
                // a CountriesUi, or it throws ClassCastException.
                if (((CountriesUi)this.filterState.getValue()).getFilter().getStatus() != VisibilityFilter.ALL) {
                    this.loader.trimAround(this.start, this.end);
                }
                this.navigator.handleTag(this.item);
                return unit;
            }
            default: {
                if (((CountriesUi)this.filterState.getValue()).getFilter().getStatus() != VisibilityFilter.ALL) {
                    this.loader.trimAround(this.start, this.end);
                }
                this.navigator.handleTag(this.item);
                return unit;
            }
        }
    }
    
    public FilterAction(PrefetchCache prefetchCache, int start, int end, ChannelHideViewModel navigator, TagSummary item, MutableState filterState, int kind) {
        this.kind = kind;
        this.loader = prefetchCache;
        this.start = start;
        this.end = end;
        this.navigator = navigator;
        this.item = item;
        this.filterState = filterState;
    }
}
