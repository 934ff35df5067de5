package com.telvivik.player.data.playlist.edit

/**
 * One entry per channel and owning profile. The same uid can show up once for each profile that
 * holds it.
 */
data class SnapshotChannel(
    val uid: String,
    val streamId: String,
    val kind: String,
    val name: String,
    val categoryName: String?,
    val epgChannelId: String?,
    val hidden: Boolean,
    /** O perfil ao qual isto pertence. */
    val profileId: Long,
)
