/*
 * Builds the Android view that hosts an ExoPlayer, given a Context. Kind 0 inflates a layout
 * resource as a PlayerView and attaches the player to it. Any other kind builds a clipping frame
 * holding an aspect-ratio layout with a TextureView, routes the player's video into that texture,
 * and adds a listener tied to the layout.
 */
package app.player.ui2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.TextureView;
import android.widget.FrameLayout;

import androidx.media3.common.Player;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.ui.AspectRatioFrameLayout;
import androidx.media3.ui.PlayerView;

import app.channels2.PlayerAspectRatioListener;

public final class PlayerViewFactory implements kotlin.jvm.functions.Function1 {
    public final int kind;
    public final ExoPlayer player;

    public PlayerViewFactory(ExoPlayer player, int kind) {
        this.kind = kind;
        this.player = player;
    }

    @Override
    public final Object invoke(Object arg) {
        switch (this.kind) {
            case 0: {
                Context context = (Context) arg;
                // The inflated root must be a PlayerView, or the cast throws ClassCastException.
                PlayerView playerView = (PlayerView) LayoutInflater.from(context).inflate(2131492864, null);
                playerView.setShutterBackgroundColor(0);
                // Focus is switched off on the view itself, so the player view does not take key
                // or touch focus from the controls around it.
                playerView.setFocusable(false);
                playerView.setFocusableInTouchMode(false);
                playerView.setDescendantFocusability(393216);
                playerView.setPlayer(this.player);
                return playerView;
            }
            default: {
                Context context = (Context) arg;
                FrameLayout frameLayout = new FrameLayout(context);
                // clipChildren keeps anything the inner layout draws beyond the outer frame from
                // showing.
                frameLayout.setClipChildren(true);
                AspectRatioFrameLayout aspectRatioFrameLayout = new AspectRatioFrameLayout(context);
                aspectRatioFrameLayout.setResizeMode(4);
                TextureView textureView = new TextureView(context);
                aspectRatioFrameLayout.addView(textureView);
                frameLayout.addView(aspectRatioFrameLayout, new FrameLayout.LayoutParams(-1, -1, 17));
                Player player = this.player;
                // Video output goes to the new TextureView. The listener is handed the
                // AspectRatioFrameLayout, which is the only link between the player and that
                // layout.
                player.setVideoTextureView(textureView);
                player.addListener(new PlayerAspectRatioListener(aspectRatioFrameLayout));
                return frameLayout;
            }
        }
    }
}
