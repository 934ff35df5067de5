package com.telvivik.player.data.announcement

import kotlinx.serialization.Serializable

/** One announcement as the backend sends it; times are ISO 8601 text (or epoch seconds). */
@Serializable
data class AnnouncementDto(
    val id: String,
    val title: String = "",
    val message: String = "",
    val type: String? = null,
    val priority: String? = null,
    val contentVersion: Int = 0,
    val dismissBehavior: String? = null,
    val requiresAcknowledgement: Boolean = false,
    val blocking: Boolean = false,
    val dismissible: Boolean = true,
    val actionLabel: String = "",
    val actionDeepLink: String = "",
    val startsAtSec: String? = null,
    val expiresAtSec: String? = null,
    val media: List<AnnouncementMediaDto> = emptyList(),
    val event: AnnouncementEventDto? = null,
)

@Serializable
data class AnnouncementMediaDto(
    val id: String = "",
    val type: String? = null,
    val url: String = "",
    val alt: String = "",
    val isPrimary: Boolean = false,
    val sortOrder: Int = 0,
)

@Serializable
data class AnnouncementEventDto(
    val eventId: String = "",
    val eventTitle: String = "",
    val eventSubtitle: String = "",
    val eventDescription: String = "",
    val eventDateTime: String? = null,
    val eventEndDateTime: String? = null,
    val timezone: String = "",
    val category: String = "",
    val isLiveNow: Boolean = false,
    val reminderEnabled: Boolean = false,
    val broadcastChannels: List<AnnouncementBroadcastChannelDto> = emptyList(),
)

@Serializable
data class AnnouncementBroadcastChannelDto(
    val channelName: String = "",
    val channelLogo: String = "",
    val channelCategory: String = "",
    val country: String = "",
    val language: String = "",
    val provider: String = "",
    val channelId: String? = null,
    val playlistId: String? = null,
    val priority: Int = 0,
    val isPrimary: Boolean = false,
)
