/*
 * Holds a decoded app configuration: a version number and three JSON object sections kept
 * undecoded, each defaulting to zero or empty when absent.
 */
package com.telvivik.player.data.config

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

@Serializable
data class AppConfigDto(
    val configurationVersion: Int = 0,
    val featureFlags: JsonObject = JsonObject(emptyMap()),
    val timing: JsonObject = JsonObject(emptyMap()),
    val urls: JsonObject = JsonObject(emptyMap())
)
