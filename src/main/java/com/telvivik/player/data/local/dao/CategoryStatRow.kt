/*
 * Bundles a name with its count, position and provider; data-class equality compares all four
 * values.
 */
package com.telvivik.player.data.local.dao

data class CategoryStatRow(
  val name: String,
  val count: Int,
  val position: Long,
  val provider: Long,
)
