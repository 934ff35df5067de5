/*
 * Serializable credit linking a person to a category and their character names.
 */
package com.telvivik.player.data.metadata

import kotlinx.serialization.Serializable

@Serializable
data class ImdbCreditEntry(
    val name: ImdbCredit? = null,
    val category: String? = null,
    val characters: List<String> = emptyList()
)
