package com.telvivik.player.data.metadata

import kotlinx.serialization.Serializable

/** An image of a title or person on the metadata API. */
@Serializable
data class ImdbImage(
    val url: String? = null,
    val width: Int? = null,
    val height: Int? = null,
    val type: String? = null,
)

/** A title's rating on the metadata API. */
@Serializable
data class ImdbRating(
    val ratingValue: Double? = null,
    val voteCount: Long? = null,
)

/** Answer of `search/titles`. */
@Serializable
data class ImdbSearchResponse(val results: List<ImdbTitle> = emptyList())

/** Answer of `titles/{id}/images`. */
@Serializable
data class ImdbImagesResponse(val images: List<ImdbImage> = emptyList())

/** Answer of `titles/{id}/credits`. */
@Serializable
data class ImdbCreditsResponse(val people: List<ImdbCreditEntry> = emptyList())

/** One title waiting in [MovieMetadataEnricher]'s queue. */
data class MetadataRequest(val rawName: String, val uid: String, val isSeries: Boolean)
