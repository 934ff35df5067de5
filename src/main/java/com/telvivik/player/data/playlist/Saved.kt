/*
 * Holds a copied playlist's display name and its file URI string.
 */
package com.telvivik.player.data.playlist

data class Saved(val name: String, val fileUrl: String)
