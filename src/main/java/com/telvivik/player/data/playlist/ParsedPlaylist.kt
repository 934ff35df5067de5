package com.telvivik.player.data.playlist

import app.data.model.Category
import app.data.model.Channel

// Result of parsing an M3U playlist.
internal data class ParsedPlaylist(
    val channels: List<Channel>,
    val categories: List<Category>,
)
