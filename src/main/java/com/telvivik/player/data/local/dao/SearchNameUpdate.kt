/*
 * Pairs a channel uid with its computed searchName; ImportRepository.runBackfill builds these.
 */
package com.telvivik.player.data.local.dao

data class SearchNameUpdate(
    val uid: String,
    val searchName: String
)
