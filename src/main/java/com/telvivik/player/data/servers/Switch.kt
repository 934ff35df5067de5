/*
 * Records a playlist moving from oldBase to newBase, with names and atSec.
 */
package com.telvivik.player.data.servers

data class Switch(
    val playlistId: Long,
    val oldBase: String,
    val newBase: String,
    val fromName: String,
    val toName: String,
    val atSec: Long,
)
