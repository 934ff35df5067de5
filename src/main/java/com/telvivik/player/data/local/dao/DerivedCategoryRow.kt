/*
 * Holds a category id with a nullable name and its count.
 */
package com.telvivik.player.data.local.dao

data class DerivedCategoryRow(
    val id: String,
    val name: String?,
    val count: Int
)
