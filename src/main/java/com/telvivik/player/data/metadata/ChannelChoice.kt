package com.telvivik.player.data.metadata

import app.data.model.Channel

/** A resolved channel and whether it was swapped to a non-4K equivalent. */
data class ChannelChoice(
    val channel: Channel,
    val substituted: Boolean,
)
