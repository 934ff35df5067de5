/*
 * Pairs a playlistId with a name; data-class equality lets equal pairs match as keys.
 */
package com.telvivik.player.data.local.dao

data class LockedCategoryKey(val playlistId: Long, val name: String)
