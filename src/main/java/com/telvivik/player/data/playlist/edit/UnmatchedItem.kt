package com.telvivik.player.data.playlist.edit

/** Um item de conteúdo que não achou correspondência. */
data class UnmatchedItem(val kind: String, val label: String, val ref: String)
