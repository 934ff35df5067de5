package com.telvivik.player.data.epg

import java.util.Locale

/**
 * Name keys for matching guide channels to playlist channels by name: lower case, letters and
 * digits only.
 */
object EpgUtils {
    private val NON_ALNUM = Regex("[^\\p{L}\\p{N}]")
    /** A leading country tag such as "UK: ", "US | " or "[DE] ". */
    private val COUNTRY_PREFIX = Regex("^\\s*[\\[(]?[a-z]{2,3}[\\])]?\\s*[:|\\-]\\s*|^\\s*[\\[(][a-z]{2,3}[\\])]\\s*")
    /** Quality and codec tags, which playlists add and guides leave out. */
    private val QUALITY = Regex("\\b(uhd|fhd|hd|sd|4k|8k|hevc|h265|raw|\\d{3,4}p)\\b")

    /** A guide channel id without its country or domain suffix: "BBCOne.uk" gives "bbcone". */
    fun normalizeKey(key: String): String =
        key.lowercase(Locale.ROOT).substringBefore('.').replace(NON_ALNUM, "")

    /**
     * The name keys of a channel name, fullest first: the name itself, without its country tag,
     * and without its quality tags. A blank name falls back to the key.
     */
    fun splitNames(name: String?, key: String): List<String> {
        val lower = name.orEmpty().lowercase(Locale.ROOT)
        val noPrefix = lower.replace(COUNTRY_PREFIX, "")
        val names = listOf(lower, noPrefix, noPrefix.replace(QUALITY, " "))
            .map { it.replace(NON_ALNUM, "") }
            .filter { it.isNotEmpty() }
            .distinct()
        return names.ifEmpty { listOfNotNull(normalizeKey(key).ifEmpty { null }) }
    }

    /**
     * How well a channel name agrees with a normalized guide id: 0 when one name key equals it,
     * 1 when one holds the other, null when they don't meet.
     */
    fun matchScore(channelName: String, normalizedKey: String): Int? {
        if (normalizedKey.isEmpty()) return null
        val names = splitNames(channelName, "")
        return when {
            normalizedKey in names -> 0
            names.any { (normalizedKey.length >= 3 && normalizedKey in it) || (it.length >= 3 && it in normalizedKey) } -> 1
            else -> null
        }
    }

    /** A name key long enough to name one channel on its own (not a bare number or initials). */
    fun isPrimaryName(name: String): Boolean = name.length >= 4 && name.any { it.isLetter() }
}
