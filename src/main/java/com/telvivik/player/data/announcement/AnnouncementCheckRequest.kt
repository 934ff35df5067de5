package com.telvivik.player.data.announcement

import kotlinx.serialization.Serializable

/** Body of `api/app/announcements/check`: who is asking, for targeting. */
@Serializable
data class AnnouncementCheckRequest(
    val deviceId: String,
    val appVersion: String,
    val versionCode: Int,
    val deviceModel: String,
    val accessType: String,
    val hasValidTelviVikAccount: Boolean,
    val hasExternalPlaylist: Boolean,
)

/** Reply of `api/app/announcements/check`; a missing list reads as null. */
@Serializable
data class AnnouncementCheckResponse(val announcements: List<AnnouncementDto>? = null)

/** Body of `api/app/announcements/acknowledge`: [action] is SEEN, ACKNOWLEDGED, DISMISSED, ... */
@Serializable
data class AnnouncementAckRequest(
    val deviceId: String,
    val announcementId: String,
    val action: String,
    val at: String,
)
