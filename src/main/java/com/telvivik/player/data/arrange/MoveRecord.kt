package com.telvivik.player.data.arrange

/**
 * Move of a single item to a target position.
 *
 * @property key The unique item identifier.
 * @property position The target position.
 * @property seq The sequence number for ordering.
 */
data class MoveRecord(
    val key: String,
    val position: Int,
    val seq: Long
)
