/*
 * Teardown action whose kind, set by the constructor used, picks one of two paths. Kind 0 passes
 * its observer to lifecycleOwner.f().e, detaches the event listener from the ExoPlayer, then stops
 * and releases the player. Kind 1 passes its observer the same way and clears the server's
 * playerSource only if it still holds the captured source.
 */
package app.player.ui2;

import O.D_2;
import O.E_2;

import androidx.media3.exoplayer.ExoPlayer;

import app.drarovio.DraroVioServer;

public final class PlayerDisposableEffect implements D_2 {
    public final int kind;
    public final androidx.lifecycle.v lifecycleOwner;
    public final androidx.lifecycle.t_2 observer;
    public final Object resource;
    /**
     * resource and listener are typed as Object and cast in a() according to kind, so their types
     * must match the constructor that set kind.
     */
    public final Object listener;

    /**
     * The scope argument is not stored; only the lifecycle owner, observer, player and listener
     * are kept.
     */
    public PlayerDisposableEffect(androidx.lifecycle.v lifecycleOwner, G1.l_2 observer, ExoPlayer player, PlayerEventListener listener, E_2 scope) {
        this.kind = 0;
        this.lifecycleOwner = lifecycleOwner;
        this.observer = observer;
        this.resource = player;
        this.listener = listener;
    }

    @Override
    public final void a() {
        switch (this.kind) {
            case 0: {
                this.lifecycleOwner.f().e((G1.l_2) this.observer);
                PlayerEventListener playerEventListener = (PlayerEventListener) this.listener;
                ExoPlayer exoPlayer = (ExoPlayer) this.resource;
                exoPlayer.removeListener(playerEventListener);
                try {
                    // stop and release each sit in their own try block. A failure in stop does not
                    // prevent release, and neither failure reaches the caller.
                    exoPlayer.stop();
                } catch (Throwable ignored) {
                }
                try {
                    exoPlayer.release();
                } catch (Throwable ignored) {
                }
                break;
            }
            default: {
                this.lifecycleOwner.f().e((c.f_2) this.observer);
                DraroVioServer draroVioServer = (DraroVioServer) this.resource;
                androidx.media3.exoplayer.source.l_2 source = (androidx.media3.exoplayer.source.l_2) this.listener;
                // This is an identity comparison. If another source has since been assigned, it is
                // left in place; only the source this instance captured is cleared.
                if (draroVioServer.playerSource == source) {
                    draroVioServer.playerSource = null;
                }
                break;
            }
        }
    }

    public PlayerDisposableEffect(androidx.lifecycle.v lifecycleOwner, c.f_2 observer, DraroVioServer draroVioServer, androidx.media3.exoplayer.source.l_2 source) {
        this.kind = 1;
        this.lifecycleOwner = lifecycleOwner;
        this.observer = observer;
        this.resource = draroVioServer;
        this.listener = source;
    }
}
