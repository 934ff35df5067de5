package app.player.ui2;

import O.Y_2;

import androidx.media3.common.AudioAttributes;
import androidx.media3.common.DeviceInfo;
import androidx.media3.common.MediaItem;
import androidx.media3.common.MediaMetadata;
import androidx.media3.common.Metadata;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.PlaybackParameters;
import androidx.media3.common.Player;
import androidx.media3.common.Timeline;
import androidx.media3.common.TrackSelectionParameters;
import androidx.media3.common.Tracks;
import androidx.media3.common.VideoSize;
import androidx.media3.common.text.CueGroup;

import java.util.List;

/**
 * Turns player events into callbacks and state: ready, ended, error flag and aspect ratio. All
 * other events go to the interface defaults.
 */
public final class PlayerEventListener implements Player.Listener {
    public final j4.a_2 onReady;
    public final j4.a_2 onEnded;
    public final Y_2 aspectRatio;
    public final j4.a_2 onError;
    public final Y_2 hasError;

    public PlayerEventListener(j4.a_2 onReady, j4.a_2 onEnded, Y_2 aspectRatio, j4.a_2 onError, Y_2 hasError) {
        this.onReady = onReady;
        this.onEnded = onEnded;
        this.aspectRatio = aspectRatio;
        this.onError = onError;
        this.hasError = hasError;
    }

    @Override
    public final void onAudioAttributesChanged(AudioAttributes audioAttributes) {
        androidx.media3.common.g_2.a(this, audioAttributes);
    }

    @Override
    public final void onAudioSessionIdChanged(int audioSessionId) {
        androidx.media3.common.g_2.b(this, audioSessionId);
    }

    @Override
    public final void onAvailableCommandsChanged(Player.Commands commands) {
        androidx.media3.common.g_2.c(this, commands);
    }

    @Override
    public final void onCues(CueGroup cueGroup) {
        androidx.media3.common.g_2.d(this, cueGroup);
    }

    @Override
    public final void onDeviceInfoChanged(DeviceInfo deviceInfo) {
        androidx.media3.common.g_2.f(this, deviceInfo);
    }

    @Override
    public final void onDeviceVolumeChanged(int volume, boolean muted) {
        androidx.media3.common.g_2.g(this, volume, muted);
    }

    @Override
    public final void onEvents(Player player, Player.Events events) {
        androidx.media3.common.g_2.h(this, player, events);
    }

    @Override
    public final void onIsLoadingChanged(boolean isLoading) {
        androidx.media3.common.g_2.i(this, isLoading);
    }

    @Override
    public final void onIsPlayingChanged(boolean isPlaying) {
        androidx.media3.common.g_2.j(this, isPlaying);
    }

    @Override
    public final void onLoadingChanged(boolean isLoading) {
        androidx.media3.common.g_2.k(this, isLoading);
    }

    @Override
    public final void onMaxSeekToPreviousPositionChanged(long maxSeekToPreviousPositionMs) {
        androidx.media3.common.g_2.l(this, maxSeekToPreviousPositionMs);
    }

    @Override
    public final void onMediaItemTransition(MediaItem mediaItem, int reason) {
        androidx.media3.common.g_2.m(this, mediaItem, reason);
    }

    @Override
    public final void onMediaMetadataChanged(MediaMetadata mediaMetadata) {
        androidx.media3.common.g_2.n(this, mediaMetadata);
    }

    @Override
    public final void onMetadata(Metadata metadata) {
        androidx.media3.common.g_2.o(this, metadata);
    }

    @Override
    public final void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
        androidx.media3.common.g_2.p(this, playWhenReady, reason);
    }

    @Override
    public final void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
        androidx.media3.common.g_2.q(this, playbackParameters);
    }

    @Override
    public final void onPlaybackStateChanged(int state) {
        // State 3 is STATE_READY and 4 is STATE_ENDED in Media3; other states are ignored.
        if (state != 3) {
            if (state == 4) {
                this.onEnded.a();
            }
        } else {
            // This can fire more than once, for example after rebuffering, so onReady must
            // tolerate repeated calls.
            onReady.a();
        }
    }

    @Override
    public final void onPlaybackSuppressionReasonChanged(int reason) {
        androidx.media3.common.g_2.s(this, reason);
    }

    @Override
    public final void onPlayerError(PlaybackException error) {
        // The error flag is set before onError runs, so the callback already sees hasError as
        // true.
        this.hasError.setValue(Boolean.TRUE);
        this.onError.a();
    }

    @Override
    public final void onPlayerErrorChanged(PlaybackException e) {
        androidx.media3.common.g_2.u(this, e);
    }

    @Override
    public final void onPlayerStateChanged(boolean playWhenReady, int state) {
        androidx.media3.common.g_2.v(this, playWhenReady, state);
    }

    @Override
    public final void onPlaylistMetadataChanged(MediaMetadata mediaMetadata) {
        androidx.media3.common.g_2.w(this, mediaMetadata);
    }

    @Override
    public final void onPositionDiscontinuity(int reason) {
        androidx.media3.common.g_2.x(this, reason);
    }

    @Override
    public final void onRenderedFirstFrame() {
        androidx.media3.common.g_2.z(this);
    }

    @Override
    public final void onRepeatModeChanged(int repeatMode) {
        androidx.media3.common.g_2.A(this, repeatMode);
    }

    @Override
    public final void onSeekBackIncrementChanged(long seekBackIncrementMs) {
        androidx.media3.common.g_2.B(this, seekBackIncrementMs);
    }

    @Override
    public final void onSeekForwardIncrementChanged(long seekForwardIncrementMs) {
        androidx.media3.common.g_2.C(this, seekForwardIncrementMs);
    }

    @Override
    public final void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
        androidx.media3.common.g_2.D(this, shuffleModeEnabled);
    }

    @Override
    public final void onSkipSilenceEnabledChanged(boolean skipSilenceEnabled) {
        androidx.media3.common.g_2.E(this, skipSilenceEnabled);
    }

    @Override
    public final void onSurfaceSizeChanged(int width, int height) {
        androidx.media3.common.g_2.F(this, width, height);
    }

    @Override
    public final void onTimelineChanged(Timeline timeline, int reason) {
        androidx.media3.common.g_2.G(this, timeline, reason);
    }

    @Override
    public final void onTrackSelectionParametersChanged(TrackSelectionParameters trackSelectionParameters) {
        androidx.media3.common.g_2.H(this, trackSelectionParameters);
    }

    @Override
    public final void onTracksChanged(Tracks tracks) {
        androidx.media3.common.g_2.I(this, tracks);
    }

    @Override
    public final void onVideoSizeChanged(VideoSize size) {
        int width = size.width;
        // Zero sizes are reported while the size is still unknown; skipping them avoids a division
        // by zero.
        if (width <= 0 || size.height <= 0) {
            return;
        }
        // Applies the pixel aspect ratio. Example: 1440x1080 with ratio 1.333 gives
        // 1440*1.333/1080 ≈ 1.78.
        Float ratio = width * size.pixelWidthHeightRatio / size.height;
        this.aspectRatio.setValue(ratio);
    }

    @Override
    public final void onVolumeChanged(float volume) {
        androidx.media3.common.g_2.K(this, volume);
    }

    @Override
    public final void onCues(List cues) {
        androidx.media3.common.g_2.e(this, cues);
    }

    @Override
    public final void onPositionDiscontinuity(Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int reason) {
        androidx.media3.common.g_2.y(this, oldPosition, newPosition, reason);
    }
}
