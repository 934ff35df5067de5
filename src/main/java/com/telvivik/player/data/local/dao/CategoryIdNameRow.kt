/*
 * Pairs a category id with its name, carrying no playlist or kind.
 */
package com.telvivik.player.data.local.dao

data class CategoryIdNameRow(val id: String, val name: String)
