/*
 * Two-argument composable wrapper that calls a screen composable with the captured content and
 * PlayerViewModel and the given composer. Kind 0 calls PlayerScreensKt.VodPlayerScreen; any other
 * kind calls PlayerComponents.VideoScreen.
 */
package app.ui2;

import app.player.ui3.PlayerComponents;
import app.player.ui3.PlayerViewModel;
import j4.Function0;
import j4.Function2;
import O.Composer;
import O.ComposerKt;
import util.Unit;

public final class ComposableWrapperLambda implements Function2 {
    public final int kind;
    public final Function0 content;
    public final PlayerViewModel state;
    /**
     * Base changed-flags value. invoke ORs in 1 and passes the result through
     * ComposerKt.updateChangedFlags before forwarding it.
     */
    public final int index;

    public ComposableWrapperLambda(Function0 function0, PlayerViewModel playerViewModel, int index, int kind) {
        this.kind = kind;
        this.content = function0;
        this.state = playerViewModel;
        this.index = index;
    }

    @Override // j4.Function2
    public final Object invoke(Object composer, Object changed) {
        switch (this.kind) {
            case 0:
                PlayerScreensKt.VodPlayerScreen(this.content, this.state, (Composer) composer, ComposerKt.updateChangedFlags(this.index | 1));
                return Unit.INSTANCE;
            default:
                // Both kinds compute the flags the same way and differ only in the composable they
                // call.
                int flags = ComposerKt.updateChangedFlags(this.index | 1);
                PlayerComponents.VideoScreen(this.content, this.state, (Composer) composer, flags);
                return Unit.INSTANCE;
        }
    }
}
