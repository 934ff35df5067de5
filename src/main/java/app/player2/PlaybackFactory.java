/*
 * Builds PlaybackController instances from the app settings, the device performance tier, the
 * current screen size and the network-adjusted HTTP client. The constructor begins with default
 * AppSettings and hands the repository to SettingsLoader. create reads the config field once, so
 * each controller is built from a single settings snapshot even if config is reassigned meanwhile.
 */
package app.player2;

import android.content.Context;

import app.data.model.AppSettings;
import app.data.model.BufferProfile;
import app.data.model.NetworkProfile;

import app.device.DeviceInfo2;
import app.device.ImageSize;
import app.device.PerformanceTier;
import app.device.DeviceCapabilities;

import app.settings.PlaybackConfig;

import com.telvivik.player.data.network.NetworkConfig;
import com.telvivik.player.data.network.RelaySuggestionManager;

import com.telvivik.player.data.settings.SettingsRepository;

import kotlin.ranges.RangesKt;

import okhttp3.OkHttpClient;

public final class PlaybackFactory {
    public final Context context;
    public final OkHttpClient httpClient;
    public final NetworkConfig serverSource;
    public final DeviceInfo2 appState;
    public final DeviceCapabilities qualityState;
    public final RelaySuggestionManager credentialsSource;
    /**
     * Volatile so that a new value assigned from another thread is seen by the next create call.
     */
    public volatile AppSettings config;

    public PlaybackFactory(Context context, OkHttpClient httpClient, NetworkConfig serverSource, DeviceInfo2 deviceInfo, DeviceCapabilities qualityState, RelaySuggestionManager credentialsSource, SettingsRepository settingsRepository) {
        this.context = context;
        this.httpClient = httpClient;
        this.serverSource = serverSource;
        this.appState = deviceInfo;
        this.qualityState = qualityState;
        this.credentialsSource = credentialsSource;
        this.config = new AppSettings();
        SettingsLoader.start(settingsRepository, this);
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
        NetworkProfile network = config.getNetwork();
        // If the tier value is null the comparison is false, so an unknown tier counts as not low.
        boolean low = (PerformanceTier) playbackFactory.appState.performanceTier.getValue() == PerformanceTier.LOW;
        // When no profile is passed: low-RAM mode or a low-RAM network forces LOW, a LOW-tier
        // device asking for HIGH gets NORMAL, and any other case keeps the configured profile.
        if (bufferProfile == null) {
            if (config.getLowRamMode() || network.getLowRamNetwork()) {
                bufferProfile = BufferProfile.LOW;
            } else if (low && config.getBufferProfile() == BufferProfile.HIGH) {
                bufferProfile = BufferProfile.NORMAL;
            } else {
                bufferProfile = config.getBufferProfile();
            }
        }
        Context context = playbackFactory.context;
        // A null Boolean means the caller made no choice, so the saved autoReconnect setting
        // applies.
        boolean autoReconnect2 = autoReconnect == null ? config.getAutoReconnect() : autoReconnect.booleanValue();
        boolean hardwareDecoding = config.getHardwareDecoding();
        String language = config.getPreferredAudioLang();
        String language2 = config.getPreferredSubtitleLang();
        OkHttpClient httpClient = playbackFactory.serverSource.applySettings(playbackFactory.httpClient);
        // Only mask bit 8 adds this PlaybackConfig of 10 built around this factory; without it the
        // controller receives null.
        PlaybackConfig countdown = withCountdown ? new PlaybackConfig(10, playbackFactory) : null;
        int retries;
        if (network.getAutoRetry()) {
            // Retries are clamped to 0..10, so a stored 15 becomes 10, and with auto-retry off the
            // value is 0.
            retries = RangesKt.coerceIn(network.getRetryCount(), 0, 10);
        } else {
            retries = 0;
        }
        // The delay is clamped to 0..30000 ms, so 45000 becomes 30000 and a negative value becomes
        // 0.
        long retryDelayMs = RangesKt.coerceIn((long) network.getRetryDelayMs(), 0L, 30000L);
        boolean reconnectOnDrop = network.getReconnectOnDrop();
        // Width and height each read currentSize and fall back to 0 when no size is known.
        ImageSize size = (ImageSize) playbackFactory.qualityState.currentSize.getValue();
        int width;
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
