/*
 * Zero-argument player control bound to a VodPlayerViewModel. The kind picks pause, seek back,
 * seek forward or restart.
 */
package app.ui2;

import app.player.ui3.VodPlayerViewModel;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class PlayerControlAction2 implements Function0 {
    public final int kind;
    public final VodPlayerViewModel player;

    public PlayerControlAction2(VodPlayerViewModel playerViewModel, int kind) {
        this.kind = kind;
        this.player = playerViewModel;
    }

    @Override // j4.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // Kind 0 dismisses any countdown before pausing.
                this.player.dismissCountdown();
                this.player.getController().setPlaying(false);
                return Unit.INSTANCE;
            case 1:
                // Kinds 1 and 2 seek by the same fixed offset of 10000, backwards and forwards.
                this.player.seekBy(-10000L);
                return Unit.INSTANCE;
            case 2:
                this.player.seekBy(10000L);
                return Unit.INSTANCE;
            default:
                this.player.getController().restart();
                return Unit.INSTANCE;
        }
    }
}
