/*
 * Two-argument callback that re-invokes b_2.x0 with a channel, a FilterState, a long, two
 * callbacks and a ChannelsViewModel captured at construction. It passes along the Composer it
 * receives and the stored flags, with bit 0 set, after updateChangedFlags.
 */
package app.ui2;

import app.channels2.ChannelsViewModel;
import app.compose.Composer;
import app.compose.ComposerKt;
import app.data.model.Channel;
import app.functions.Function2;
import util.Unit;

public final class ContentLambda2 implements Function2 {
    public final Channel target;
    public final FilterState viewModel;
    public final long timeout;
    public final app.functions.Function0 onDismiss;
    public final app.functions.Function0 onConfirm;
    public final ChannelsViewModel navigator;
    public final int flags;

    public ContentLambda2(Channel target, FilterState viewModel, long timeout, app.functions.Function0 onDismiss, app.functions.Function0 onConfirm, ChannelsViewModel navigator, int flags) {
        this.target = target;
        this.viewModel = viewModel;
        this.timeout = timeout;
        this.onDismiss = onDismiss;
        this.onConfirm = onConfirm;
        this.navigator = navigator;
        this.flags = flags;
    }

    @Override // app.functions.Function2
    public final Object invoke(Object collection, Object objBefore) {
        Composer composer = (Composer) collection;
        ((Integer) objBefore).getClass();
        int updatedFlags = ComposerKt.updateChangedFlags(this.flags | 1);
        Channel channel = this.target;
        app.functions.Function0 function0 = this.onConfirm;
        // The local named onConfirm holds the navigator, not the onConfirm field, which travels in
        // function0. The call therefore passes onDismiss, then onConfirm, then the navigator.
        ChannelsViewModel onConfirm = this.navigator;
        android.support.v4.media.session.b_2.x0(channel, this.viewModel, this.timeout, this.onDismiss, function0, onConfirm, composer, updatedFlags);
        return Unit.INSTANCE;
    }
}
