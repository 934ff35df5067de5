package com.telvivik.player.data.arrange

import app.channels.normalize

/** Category blocks spaced [ArrangeConstants.GAP] apart in list order: 4096, 8192, ... */
object RankSpacing {
    fun evenlySpaced(keys: List<String>): Map<String, Long> =
        keys.withIndex().associate { (i, key) -> key to (i + 1L) * ArrangeConstants.GAP }
}

/** The search name of a row without a custom name. */
internal fun sortKeyOf(originalName: String): String = normalize(originalName)

/** The search name of a row under its custom name, or its own name when it has none. */
internal fun sortKeyFor(originalName: String, customName: String?): String = normalize(customName ?: originalName)
