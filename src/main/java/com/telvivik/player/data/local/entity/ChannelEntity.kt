package com.telvivik.player.data.local.entity

import kotlinx.serialization.Serializable

/**
 * Serializable by kotlinx.serialization, so renaming a property changes its serialized key; fields
 * with defaults may be absent from input, while uid, playlistId, streamId, name and streamUrl are
 * required.
 */
@Serializable
data class ChannelEntity(
    val uid: String,
    val playlistId: Long,
    val streamId: String,
    val number: Int? = null,
    val name: String,
    val logoUrl: String? = null,
    val streamUrl: String,
    val categoryId: String? = null,
    val categoryName: String? = null,
    val epgChannelId: String? = null,
    val isFavorite: Boolean = false,
    val isHidden: Boolean = false,
    val sortIndex: Long = 0,
    val kind: String = "LIVE",
    val searchName: String? = null,
    val customName: String? = null,
    val categoryLabel: String? = null,
    val providerSort: Long = -1,
    val catchupDays: Int = 0
)
