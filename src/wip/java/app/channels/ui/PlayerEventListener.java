package app.channels.ui;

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
import androidx.media3.common.g_2;
import androidx.media3.common.text.CueGroup;

import java.util.List;

import flow.StateCell;
import ranges.Ranges;

/**
 * Bridges player events into the view model's state cell. Events not handled here are passed
 * straight on to g_2.
 */
public final class PlayerEventListener implements Player.Listener {
    public final ChannelPlayerViewModel viewModel;

    public PlayerEventListener(ChannelPlayerViewModel playerViewModel) {
        this.viewModel = playerViewModel;
    }

    @Override
    public final void onAudioAttributesChanged(AudioAttributes audioAttributes) {
        g_2.a(this, audioAttributes);
    }

    @Override
    public final void onAudioSessionIdChanged(int i) {
        g_2.b(this, i);
    }

    @Override
    public final void onAvailableCommandsChanged(Player.Commands commands) {
        g_2.c(this, commands);
    }

    @Override
    public final void onCues(CueGroup cueGroup) {
        g_2.d(this, cueGroup);
    }

    @Override
    public final void onDeviceInfoChanged(DeviceInfo deviceInfo) {
        g_2.f(this, deviceInfo);
    }

    @Override
    public final void onDeviceVolumeChanged(int i, boolean z) {
        g_2.g(this, i, z);
    }

    @Override
    public final void onEvents(Player player, Player.Events events) {
        g_2.h(this, player, events);
    }

    @Override
    public final void onIsLoadingChanged(boolean z) {
        g_2.i(this, z);
    }

    @Override
    public final void onIsPlayingChanged(boolean z) {
        StateCell state = viewModel.playerState;
        Object value;
        // Compare-and-set loop: the copy is rebuilt from the latest value on each retry, so a
        // concurrent update is never overwritten.
        while (!state.compareAndSet(value = state.getValue(),
                RecordingPlaybackState.copy((RecordingPlaybackState) value, null, z, false, 0L, 0L, null, false, 125))) {}
    }

    @Override
    public final void onLoadingChanged(boolean z) {
        g_2.k(this, z);
    }

    @Override
    public final void onMaxSeekToPreviousPositionChanged(long j) {
        g_2.l(this, j);
    }

    @Override
    public final void onMediaItemTransition(MediaItem mediaItem, int i) {
        g_2.m(this, mediaItem, i);
    }

    @Override
    public final void onMediaMetadataChanged(MediaMetadata mediaMetadata) {
        g_2.n(this, mediaMetadata);
    }

    @Override
    public final void onMetadata(Metadata metadata) {
        g_2.o(this, metadata);
    }

    @Override
    public final void onPlayWhenReadyChanged(boolean z, int i) {
        g_2.p(this, z, i);
    }

    @Override
    public final void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
        g_2.q(this, playbackParameters);
    }

    @Override
    public final void onPlaybackStateChanged(int i) {
        // Only the playing flag, buffering flag and duration are replaced; other fields of the
        // state keep their values.
        ChannelPlayerViewModel viewModel = this.viewModel;
        StateCell state = viewModel.playerState;
        Object value;
        // state 2 is buffering, state 4 is ended
        while (!state.compareAndSet(value = state.getValue(),
                RecordingPlaybackState.copy((RecordingPlaybackState) value, null, false, i == 2, 0L,
                        Ranges.atLeast(viewModel.player.getDuration(), 0L), null, false, 107))) {}
        // After playback ends the position is reset to the start, so pressing play again restarts
        // the recording.
        if (i == 4) {
            viewModel.seekTo(0L);
        }
    }

    @Override
    public final void onPlaybackSuppressionReasonChanged(int i) {
        g_2.s(this, i);
    }

    /**
     * isReady acts as a one-shot flag: a second retryable error falls through and is shown as an
     * error.
     */
    @Override
    public final void onPlayerError(PlaybackException playbackException) {
        // A retryable error is recovered once by re-preparing at the current position
        if (!viewModel.isReady && ChannelPlayerViewModel.RETRYABLE_ERROR_CODES.contains(playbackException.errorCode)) {
            viewModel.isReady = true;
            // The position is read before prepare(), which would otherwise reset it, so playback
            // resumes where it failed.
            long currentPosition = viewModel.player.getCurrentPosition();
            viewModel.player.prepare();
            viewModel.player.seekTo(currentPosition);
            viewModel.player.setPlayWhenReady(true);
            return;
        }
        StateCell state = viewModel.playerState;
        Object expected;
        RecordingPlaybackState current;
        String localizedMessage;
        do {
            Object value;
            expected = value = state.getValue();
            current = (RecordingPlaybackState) value;
            // The message is recomputed inside the loop along with the copy. A null localized
            // message falls back to a fixed text, so the error field is never null.
            localizedMessage = playbackException.getLocalizedMessage();
            if (localizedMessage == null) {
                localizedMessage = "Cannot play this recording";
            }
        } while (!state.compareAndSet(expected,
                RecordingPlaybackState.copy(current, null, false, false, 0L, 0L, localizedMessage, false, 95)));
    }

    @Override
    public final void onPlayerErrorChanged(PlaybackException playbackException) {
        g_2.u(this, playbackException);
    }

    @Override
    public final void onPlayerStateChanged(boolean z, int i) {
        g_2.v(this, z, i);
    }

    @Override
    public final void onPlaylistMetadataChanged(MediaMetadata mediaMetadata) {
        g_2.w(this, mediaMetadata);
    }

    @Override
    public final void onPositionDiscontinuity(int i) {
        g_2.x(this, i);
    }

    @Override
    public final void onRenderedFirstFrame() {
        g_2.z(this);
    }

    @Override
    public final void onRepeatModeChanged(int i) {
        g_2.A(this, i);
    }

    @Override
    public final void onSeekBackIncrementChanged(long j) {
        g_2.B(this, j);
    }

    @Override
    public final void onSeekForwardIncrementChanged(long j) {
        g_2.C(this, j);
    }

    @Override
    public final void onShuffleModeEnabledChanged(boolean z) {
        g_2.D(this, z);
    }

    @Override
    public final void onSkipSilenceEnabledChanged(boolean z) {
        g_2.E(this, z);
    }

    @Override
    public final void onSurfaceSizeChanged(int i, int i2) {
        g_2.F(this, i, i2);
    }

    @Override
    public final void onTimelineChanged(Timeline timeline, int i) {
        g_2.G(this, timeline, i);
    }

    @Override
    public final void onTrackSelectionParametersChanged(TrackSelectionParameters trackSelectionParameters) {
        g_2.H(this, trackSelectionParameters);
    }

    @Override
    public final void onTracksChanged(Tracks tracks) {
        g_2.I(this, tracks);
    }

    @Override
    public final void onVideoSizeChanged(VideoSize videoSize) {
        g_2.J(this, videoSize);
    }

    @Override
    public final void onVolumeChanged(float f) {
        g_2.K(this, f);
    }

    @Override
    public final void onCues(List list) {
        g_2.e(this, list);
    }

    @Override
    public final void onPositionDiscontinuity(Player.PositionInfo positionInfo, Player.PositionInfo positionInfo2, int i) {
        g_2.y(this, positionInfo, positionInfo2, i);
    }
}
