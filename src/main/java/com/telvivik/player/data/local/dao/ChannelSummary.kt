/*
 * Holds a uid's name, optional customName, sortIndex and providerSort values.
 */
package com.telvivik.player.data.local.dao

data class ArrangeRow(
    val uid: String,
    val name: String,
    val customName: String?,
    val sortIndex: Long,
    val providerSort: Long
)
