/*
 * Serializable country whose code and name are null when missing from input.
 */
package com.telvivik.player.data.metadata

import kotlinx.serialization.Serializable

@Serializable
data class ImdbCountry(
    val code: String? = null,
    val name: String? = null
)
