/*
 * Holds a uid together with a name; neither may be null.
 */
package com.telvivik.player.data.local.dao

data class UidName(
    val uid: String,
    val name: String
)
