/*
 * Bridges Media3 player callbacks into Compose state and plain callbacks for a player screen.
 * Three kinds of event are acted on. Reaching the ready or ended state calls onReady or onEnded. A
 * playback error sets hasError to true and then calls onError. A known video size becomes an
 * aspect ratio written to aspectRatio. The listener keeps no state of its own; the two
 * MutableState values are shared with whatever composable reads them.
 */
package app.player.ui2;

import androidx.compose.runtime.MutableState;
import kotlin.jvm.functions.Function0;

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

public final class PlayerEventListener implements Player.Listener {
    /**
     * Called every time the state reaches the ready value, which can happen more than once for the
     * same media, for example after a seek or a rebuffer.
     */
    public final Function0 onReady;
    public final Function0 onEnded;
    /**
     * Receives the display aspect ratio as a boxed Float. It is left unchanged until a video
     * reports a size with positive width and height.
     */
    public final MutableState aspectRatio;
    public final Function0 onError;
    /**
     * Set to true on an error and never reset by this class; clearing it is left to the code that
     * owns the state.
     */
    public final MutableState hasError;

    public PlayerEventListener(Function0 onReady, Function0 onEnded, MutableState aspectRatio, Function0 onError, MutableState hasError) {
        this.onReady = onReady;
        this.onEnded = onEnded;
        this.aspectRatio = aspectRatio;
        this.onError = onError;
        this.hasError = hasError;
    }

    @Override
    public final void onAudioAttributesChanged(AudioAttributes audioAttributes) {
        // Forwards to the Player.Listener default, which does nothing. Every override below that
        // only calls super behaves the same way, so only the playback state, error and video size
        // callbacks have any effect.
        Player.Listener.super.onAudioAttributesChanged(audioAttributes);
    }

    @Override
    public final void onAudioSessionIdChanged(int audioSessionId) {
        Player.Listener.super.onAudioSessionIdChanged(audioSessionId);
    }

    @Override
    public final void onAvailableCommandsChanged(Player.Commands commands) {
        Player.Listener.super.onAvailableCommandsChanged(commands);
    }

    @Override
    public final void onCues(CueGroup cueGroup) {
        Player.Listener.super.onCues(cueGroup);
    }

    @Override
    public final void onDeviceInfoChanged(DeviceInfo deviceInfo) {
        Player.Listener.super.onDeviceInfoChanged(deviceInfo);
    }

    @Override
    public final void onDeviceVolumeChanged(int volume, boolean muted) {
        Player.Listener.super.onDeviceVolumeChanged(volume, muted);
    }

    @Override
    public final void onEvents(Player player, Player.Events events) {
        // Media3 calls onEvents after the individual callbacks for the same batch of changes. Here
        // it stays a no-op, so each change is reported only once, through its own callback.
        Player.Listener.super.onEvents(player, events);
    }

    @Override
    public final void onIsLoadingChanged(boolean isLoading) {
        Player.Listener.super.onIsLoadingChanged(isLoading);
    }

    @Override
    public final void onIsPlayingChanged(boolean isPlaying) {
        Player.Listener.super.onIsPlayingChanged(isPlaying);
    }

    @Override
    public final void onLoadingChanged(boolean isLoading) {
        Player.Listener.super.onLoadingChanged(isLoading);
    }

    @Override
    public final void onMaxSeekToPreviousPositionChanged(long maxSeekToPreviousPositionMs) {
        Player.Listener.super.onMaxSeekToPreviousPositionChanged(maxSeekToPreviousPositionMs);
    }

    @Override
    public final void onMediaItemTransition(MediaItem mediaItem, int reason) {
        // Moving to another media item triggers no callback here; only the playback state changes
        // are reported.
        Player.Listener.super.onMediaItemTransition(mediaItem, reason);
    }

    @Override
    public final void onMediaMetadataChanged(MediaMetadata mediaMetadata) {
        Player.Listener.super.onMediaMetadataChanged(mediaMetadata);
    }

    @Override
    public final void onMetadata(Metadata metadata) {
        Player.Listener.super.onMetadata(metadata);
    }

    @Override
    public final void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
        Player.Listener.super.onPlayWhenReadyChanged(playWhenReady, reason);
    }

    @Override
    public final void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
        Player.Listener.super.onPlaybackParametersChanged(playbackParameters);
    }

    @Override
    public final void onPlaybackStateChanged(int state) {
        // Only state values 3 and 4 have an effect: 3 calls onReady and 4 calls onEnded. Any other
        // value, for example 2, does nothing.
        if (state != 3) {
            if (state == 4) {
                this.onEnded.invoke();
            }
        } else {
            onReady.invoke();
        }
    }

    @Override
    public final void onPlaybackSuppressionReasonChanged(int reason) {
        Player.Listener.super.onPlaybackSuppressionReasonChanged(reason);
    }

    @Override
    public final void onPlayerError(PlaybackException error) {
        // The flag is written before onError runs, so the callback, and anything it causes to
        // recompose, already sees hasError as true.
        this.hasError.setValue(Boolean.TRUE);
        this.onError.invoke();
    }

    @Override
    public final void onPlayerErrorChanged(PlaybackException e) {
        // This callback also receives null when an error is cleared. It is left to the default, so
        // only onPlayerError raises hasError.
        Player.Listener.super.onPlayerErrorChanged(e);
    }

    @Override
    public final void onPlayerStateChanged(boolean playWhenReady, int state) {
        Player.Listener.super.onPlayerStateChanged(playWhenReady, state);
    }

    @Override
    public final void onPlaylistMetadataChanged(MediaMetadata mediaMetadata) {
        Player.Listener.super.onPlaylistMetadataChanged(mediaMetadata);
    }

    @Override
    public final void onPositionDiscontinuity(int reason) {
        Player.Listener.super.onPositionDiscontinuity(reason);
    }

    @Override
    public final void onRenderedFirstFrame() {
        Player.Listener.super.onRenderedFirstFrame();
    }

    @Override
    public final void onRepeatModeChanged(int repeatMode) {
        Player.Listener.super.onRepeatModeChanged(repeatMode);
    }

    @Override
    public final void onSeekBackIncrementChanged(long seekBackIncrementMs) {
        Player.Listener.super.onSeekBackIncrementChanged(seekBackIncrementMs);
    }

    @Override
    public final void onSeekForwardIncrementChanged(long seekForwardIncrementMs) {
        Player.Listener.super.onSeekForwardIncrementChanged(seekForwardIncrementMs);
    }

    @Override
    public final void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
        Player.Listener.super.onShuffleModeEnabledChanged(shuffleModeEnabled);
    }

    @Override
    public final void onSkipSilenceEnabledChanged(boolean skipSilenceEnabled) {
        Player.Listener.super.onSkipSilenceEnabledChanged(skipSilenceEnabled);
    }

    @Override
    public final void onSurfaceSizeChanged(int width, int height) {
        Player.Listener.super.onSurfaceSizeChanged(width, height);
    }

    @Override
    public final void onTimelineChanged(Timeline timeline, int reason) {
        Player.Listener.super.onTimelineChanged(timeline, reason);
    }

    @Override
    public final void onTrackSelectionParametersChanged(TrackSelectionParameters trackSelectionParameters) {
        Player.Listener.super.onTrackSelectionParametersChanged(trackSelectionParameters);
    }

    @Override
    public final void onTracksChanged(Tracks tracks) {
        Player.Listener.super.onTracksChanged(tracks);
    }

    @Override
    public final void onVideoSizeChanged(VideoSize size) {
        int width = size.width;
        // Media3 reports an unknown size as 0 by 0, and a zero height would make the division
        // below yield infinity or NaN. Such sizes therefore leave the ratio untouched.
        if (width <= 0 || size.height <= 0) {
            return;
        }
        // The multiplication promotes width to float, so no integer division happens. Examples:
        // 1920x1080 with square pixels gives 1920 * 1.0 / 1080 ≈ 1.778, and 1440x1080 with
        // pixelWidthHeightRatio 4/3 gives 1440 * 1.333 / 1080 ≈ 1.778 as well.
        Float ratio = width * size.pixelWidthHeightRatio / size.height;
        this.aspectRatio.setValue(ratio);
    }

    @Override
    public final void onVolumeChanged(float volume) {
        Player.Listener.super.onVolumeChanged(volume);
    }

    @Override
    public final void onCues(List cues) {
        // The list form of onCues is kept alongside the CueGroup form; neither one handles
        // captions here.
        Player.Listener.super.onCues(cues);
    }

    @Override
    public final void onPositionDiscontinuity(Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int reason) {
        // Like the one-argument form, this three-argument form does nothing, so seeks and
        // automatic advances call nothing from this method.
        Player.Listener.super.onPositionDiscontinuity(oldPosition, newPosition, reason);
    }
}
