package com.telvivik.player.data.announcement

import app.announcement.AnnouncementTargetState
import device.DeviceIdProvider
import com.telvivik.player.data.playlist.PlaylistHostCache
import com.telvivik.player.data.playlist.HostType as PlaylistSource

/**
 * Параметры бэкенд-опроса: тип источника плейлиста и наличие неизвестных URL.
 */
class AnnouncementParamsBuilder(
    private val deviceIdProvider: DeviceIdProvider,
    private val hostClassifier: PlaylistHostCache,
) {
    /**
     * Failures in either host-classifier call never propagate; each has its own fallback, so one
     * failing does not affect the other.
     */
    suspend fun build(): AnnouncementTargetState {
        // При ошибке считаем источник EXTERNAL.
        val kind = runCatching { hostClassifier.getSourceType() }.getOrDefault(PlaylistSource.EXTERNAL)
        val deviceId = deviceIdProvider.getHashedAndroidId()
        val deviceModel = DeviceIdProvider.getDeviceName()
        // Статус источника: TELVIVIK или EXTERNAL.
        val validStatus = if (kind == PlaylistSource.TELVIVIK) "TELVIVIK" else "EXTERNAL"
        // True only for TELVIVIK, so it always agrees with validStatus.
        val hasBuyedPlaylist = kind == PlaylistSource.TELVIVIK
        // При ошибке считаем, что неизвестные URL есть.
        val hasFreePlaylist = runCatching { hostClassifier.hasUnknownEntries() }
            .getOrDefault(true)
        // Version name and code are fixed literals here, not read from the build, so they must be
        // edited by hand on release.
        return AnnouncementTargetState(
            deviceId = deviceId,
            appVersion = "1.3.21",
            versionCode = 27,
            deviceModel = deviceModel,
            accessType = validStatus,
            hasValidTelviVikAccount = hasBuyedPlaylist,
            hasExternalPlaylist = hasFreePlaylist,
        )
    }
}
