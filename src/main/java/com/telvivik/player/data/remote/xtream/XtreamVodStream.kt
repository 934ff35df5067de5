/*
 * Describes one VOD entry decoded by kotlinx.serialization, mapping snake_case JSON keys onto
 * properties.
 */
package com.telvivik.player.data.remote.xtream

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/**
 * All fields default to null, so absent keys still decode, and category_ids keeps its items as raw
 * JsonElement values.
 */
@Serializable
data class XtreamVodStream(
    val num: Int? = null,
    val name: String? = null,
    @SerialName("stream_id") val streamId: Int? = null,
    @SerialName("stream_icon") val streamIcon: String? = null,
    @SerialName("category_id") val categoryId: String? = null,
    @SerialName("category_ids") val categoryIds: List<JsonElement>? = null,
    @SerialName("container_extension") val containerExtension: String? = null,
    val rating: String? = null
)
