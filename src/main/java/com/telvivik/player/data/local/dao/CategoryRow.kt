/*
 * Carries streamId and name, plus nullable epgChannelId and categoryName values.
 */
package com.telvivik.player.data.local.dao

data class EpgChannelRow(
    val streamId: String,
    val epgChannelId: String?,
    val name: String,
    val categoryName: String?
)
