/*
 * Runs as a two-argument composable body that redraws the empty state. It calls
 * HideScreenKt.EmptyState with the stored SearchUi, title and view model. It builds its flags from
 * the changed value captured at construction, not from the one passed in. Any kind value takes
 * this path.
 */
package app.ui.hide;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ContentRenderer implements Function2 {
    public final SearchUi view;
    public final String title;
    public final ChannelHideViewModel navigator;
    public final int changed;
    public final int kind;
    @Override
    public final Object invoke(final Object composerArg, final Object changedArg) {
        switch(this.kind) {
            default:
            case 0:
                final Composer composer = (Composer)composerArg;
                ((Integer)changedArg).intValue();
                final int n = 1;
                // The stored flags get their lowest bit set and then pass through
                // updateChangedFlags. For example, a stored changed of 6 becomes 7 before that
                // update, and a stored 7 stays 7.
                final int flags = this.changed | n;
                final int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(flags);
                final SearchUi view = this.view;
                final String title = this.title;
                final ChannelHideViewModel navigator = this.navigator;
                HideScreenKt.EmptyState(view, title, navigator, composer, updateChangedFlags);
                return Unit.INSTANCE;
        }
    }
    
    public ContentRenderer(final SearchUi view, final String title, final ChannelHideViewModel navigator, final int changed, final int kind) {
        this.view = view;
        this.title = title;
        this.navigator = navigator;
        this.changed = changed;
        this.kind = kind;
    }
}
