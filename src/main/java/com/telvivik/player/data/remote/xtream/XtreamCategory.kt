package com.telvivik.player.data.remote.xtream

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** One entry of `get_live_categories`, `get_vod_categories` or `get_series_categories`. */
@Serializable
data class XtreamCategory(
    @SerialName("category_id") val categoryId: String? = null,
    @SerialName("category_name") val categoryName: String? = null,
)
