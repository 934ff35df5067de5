/*
 * Bundles a channel, the chosen programme and a channel queue into one value with a readable
 * string form.
 */
package com.telvivik.player.data.catchup

import app.data.model.Channel

data class CatchupRequest(
    val channel: Channel,
    val programme: CatchupProgramme,
    val queue: List<Channel>,
) {
    override fun toString(): String =
        "Request(channel=$channel, programme=$programme, queue=$queue)"
}
