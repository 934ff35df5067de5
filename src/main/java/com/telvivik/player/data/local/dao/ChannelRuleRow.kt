/*
 * Maps one uid to a category name, which may be null.
 */
package com.telvivik.player.data.local.dao

data class UidCategoryRow(
    val uid: String,
    val categoryName: String?
)
