package com.telvivik.player.data.remote.xtream

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/** One entry of `get_series`. */
@Serializable
data class XtreamSeries(
    val name: String? = null,
    @SerialName("series_id") val seriesId: Int? = null,
    val cover: String? = null,
    @SerialName("category_id") val categoryId: String? = null,
    @SerialName("category_ids") val categoryIds: List<JsonElement>? = null,
)
