package app.player2;

import android.content.Context;

import app.data.model.AppSettings;
import app.data.model.BufferProfile;
import app.data.model.NetworkProfile;

import app.device.DeviceInfo2;
import app.device.ImageSize;
import app.device.PerformanceTier;
import app.device.QualityState;

import app.settings.PlaybackConfig;

import com.telvivik.player.data.network.NetworkConfig;
import com.telvivik.player.data.network.RelaySuggestionManager;

import com.telvivik.player.data.settings.SettingsRepository;

/**
 * Builds playback controllers from the latest loaded settings; config starts as defaults until the
 * settings loader replaces it.
 */
public final class PlaybackFactory {
    public final Context context;
    public final L4.z_2 httpClient;
    public final RelaySuggestionManager serverSource;
    public final DeviceInfo2 appState;
    public final QualityState qualityState;
    public final NetworkConfig credentialsSource;
    public volatile AppSettings config;

    public PlaybackFactory(Context context, L4.z_2 httpClient, RelaySuggestionManager serverSource, DeviceInfo2 deviceInfo, QualityState qualityState, NetworkConfig credentialsSource, SettingsRepository settingsRepository) {
        this.context = context;
        this.httpClient = httpClient;
        this.serverSource = serverSource;
        this.appState = deviceInfo;
        this.qualityState = qualityState;
        this.credentialsSource = credentialsSource;
        this.config = new AppSettings(false, null, null, false, null, null, false, null, false, false, false, false, false, 0, false, 0, 0, 0, false, false, -1);
        v4.r0_2 job = v4.y_2.d();
        C4.d_2 coroutineDispatcher = v4.H_2.a;
        // Settings load asynchronously, so controllers created before that finishes use the
        // defaults above.
        v4.y_2.w(v4.y_2.b(P.s_2.C(job, C4.c_2.d)), null, 0, new SettingsLoader(settingsRepository, this, null), 3);
    }

    // mask bits 1, 2 and 4 reset the matching arguments; bit 8 adds the countdown
    public static PlaybackController create(PlaybackFactory playbackFactory, BufferProfile bufferProfile, Boolean autoReconnect, boolean lowerBufferForReconnect, int mask) {
        if ((mask & 1) != 0) {
            bufferProfile = null;
        }
        if ((mask & 2) != 0) {
            autoReconnect = null;
        }
        if ((mask & 4) != 0) {
            lowerBufferForReconnect = false;
        }
        boolean withCountdown = (mask & 8) != 0;
        AppSettings config = playbackFactory.config;
        NetworkProfile network = config.network;
        boolean low = (PerformanceTier) playbackFactory.appState.performanceTier.getValue() == PerformanceTier.LOW;
        if (bufferProfile == null) {
            // Low-RAM modes force LOW; a low-tier device is capped at NORMAL instead of HIGH.
            if (config.lowRamMode || network.lowRamNetwork) {
                bufferProfile = BufferProfile.LOW;
            } else if (low && config.bufferProfile == BufferProfile.HIGH) {
                bufferProfile = BufferProfile.NORMAL;
            } else {
                bufferProfile = config.bufferProfile;
            }
        }
        Context context = playbackFactory.context;
        boolean autoReconnect2 = autoReconnect == null ? config.autoReconnect : autoReconnect.booleanValue();
        boolean hardwareDecoding = config.hardwareDecoding;
        String language = config.preferredAudioLang;
        String language2 = config.preferredSubtitleLang;
        L4.z_2 httpClient = playbackFactory.serverSource.configureClient(playbackFactory.httpClient);
        PlaybackConfig countdown = withCountdown ? new PlaybackConfig(10, playbackFactory) : null;
        int retries;
        if (network.autoRetry) {
            // Retry count is clamped to 0..10 and is 0 when auto-retry is off.
            retries = P1.b_2.C(network.retryCount, 0, 10);
        } else {
            retries = 0;
        }
        // Retry delay is clamped to 0..30000 ms, e.g. 45000 becomes 30000.
        long retryDelayMs = P1.b_2.D(network.retryDelayMs, 0L, 30000L);
        boolean reconnectOnDrop = network.reconnectOnDrop;
        ImageSize size = (ImageSize) playbackFactory.qualityState.currentSize.getValue();
        int width;
        // A missing size gives 0 for width and height.
        if (size != null) {
            width = size.width;
        } else {
            width = 0;
        }
        ImageSize imageSize = (ImageSize) playbackFactory.qualityState.currentSize.getValue();
        int height;
        if (imageSize != null) {
            height = imageSize.height;
        } else {
            height = 0;
        }
        return new PlaybackController(context, bufferProfile, autoReconnect2, hardwareDecoding, language, language2, httpClient, retries, retryDelayMs, reconnectOnDrop, lowerBufferForReconnect, width, height, countdown);
    }
}
