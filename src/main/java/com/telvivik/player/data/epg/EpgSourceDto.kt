/*
 * Serializable record describing one EPG source.
 */
package com.telvivik.player.data.epg

import kotlinx.serialization.Serializable

/**
 * Missing fields decode to these defaults, e.g. XMLTV format, priority 100.
 */
@Serializable
data class EpgSourceDto(
    val id: String = "",
    val name: String = "",
    val url: String = "",
    val format: String = "XMLTV",
    val priority: Int = 100,
    val audience: String = "TELVIVIK",
)
