/*
 * Serializable person credit; id, display name and image default to null.
 */
package com.telvivik.player.data.metadata

import kotlinx.serialization.Serializable

@Serializable
data class ImdbCredit(
    val id: String? = null,
    val displayName: String? = null,
    val primaryImage: ImdbImage? = null
)
