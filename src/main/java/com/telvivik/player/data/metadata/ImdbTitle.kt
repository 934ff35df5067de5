/*
 * Models one title's metadata for kotlinx.serialization, nesting image, rating, credit and country
 * objects; each field has a default, so missing keys decode as null or an empty list.
 */
package com.telvivik.player.data.metadata

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Because every scalar is nullable, callers must null-check values such as startYear or rating
 * before use; the lists can be read directly.
 */
@Serializable
data class ImdbTitle(
    @SerialName("") val id: String? = null,
    val type: String? = null,
    val primaryTitle: String? = null,
    val originalTitle: String? = null,
    val primaryImage: ImdbImage? = null,
    val startYear: Int? = null,
    val runtimeSeconds: Long? = null,
    val genres: List<String> = emptyList(),
    val plot: String? = null,
    val rating: ImdbRating? = null,
    val directors: List<ImdbCredit> = emptyList(),
    val writers: List<ImdbCredit> = emptyList(),
    val stars: List<ImdbCredit> = emptyList(),
    val originCountries: List<ImdbCountry> = emptyList(),
    val spokenLanguages: List<ImdbCountry> = emptyList(),
)
