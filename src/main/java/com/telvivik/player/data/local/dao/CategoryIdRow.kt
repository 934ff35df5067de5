/*
 * Pairs a category id with its playlistId, since one id may recur across playlists.
 */
package com.telvivik.player.data.local.dao

data class CategoryIdRow(val playlistId: Long, val id: String)
