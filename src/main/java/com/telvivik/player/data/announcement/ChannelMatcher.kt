package com.telvivik.player.data.announcement

import app.announcement.AnnouncementBroadcastChannel
import app.announcement.ResolvedBroadcastChannel
import com.telvivik.player.data.repository.ChannelRepository
import com.telvivik.player.data.settings.SettingsRepository
import java.util.Locale
import kotlinx.coroutines.flow.first
import app.data.model.Channel

/**
 * Cross-playlist fuzzy channel lookup.
 *
 *  - Normalize both names: lowercase, split on non-alphanumerics and drop short
 *    and quality/country/filler tokens.
 *  - Candidate fetch: playlistId='LIVE' AND name LIKE %token% LIMIT 40 for up to
 *    the first three tokens, stopping once [CANDIDATE_LIMIT] candidates are found.
 *  - Score = normalized-name equality (1.0) > containment (0.9) > token-overlap;
 *    anything below [MIN_SCORE] is dropped.
 *
 * Every repository read is wrapped so a failing query is treated as "no result"
 * instead of crashing the caller.
 */
class ChannelMatcher(
    private val channelRepository: ChannelRepository,
    private val settingsRepository: SettingsRepository,
) {

    /** Finds the best-matching channel across every live playlist, or null. */
    suspend fun findChannel(channelName: String, cachedOnly: Boolean): Channel? {
        // Comparing sorted, joined tokens makes word order irrelevant, so "News Sky" and "Sky
        // News" both normalize to "newssky".
        val normalized = normalizeName(channelName)
        if (normalized.isBlank()) return null
        val tokens = tokenize(channelName)

        // Gather candidates for the first few tokens.
        val candidates = LinkedHashMap<String, Channel>()
        // Only three LIKE queries at most, so a long name costs no more than three repository
        // reads.
        for (token in tokens.take(3)) {
            val like = "%$token%"
            // A failing channel-table read is treated as an empty candidate list.
            val rows =
                try {
                    if (cachedOnly) {
                        channelRepository.related("LIVE", like, CANDIDATE_LIMIT)
                    } else {
                        channelRepository.similar("LIVE", like, CANDIDATE_LIMIT)
                    }
                } catch (t: Throwable) {
                    emptyList<Channel>()
                }
            // Duplicates from overlapping token queries keep their first occurrence, because the
            // key is "playlistId:id" and the map preserves insertion order.
            rows.forEach { c ->
                val key = "${c.playlistId}:${c.id}"
                if (!candidates.containsKey(key)) candidates[key] = c
            }
            // The limit is checked only after a whole batch, so the map can end up holding more
            // than CANDIDATE_LIMIT entries.
            if (candidates.size >= CANDIDATE_LIMIT) break
        }
        if (candidates.isEmpty()) return null

        val scored =
            candidates.values.map { c ->
                val candName = normalizeName(c.name)
                val candTokens = tokenize(c.name)
                val score =
                    when {
                        normalized == candName -> 1.0
                        // Containment is tested on the joined sorted tokens, so "bbcone" inside
                        // "bbconelondon" scores 0.9.
                        candName.contains(normalized) || normalized.contains(candName) -> 0.9
                        tokens.isNotEmpty() && candTokens.isNotEmpty() -> {
                            val overlap = tokens.count { it in candTokens }
                            // Dividing by the larger token count penalizes extra words: 2 shared
                            // tokens out of 2 and 4 gives 0.5, which just reaches MIN_SCORE.
                            overlap.toDouble() / maxOf(tokens.size, candTokens.size)
                        }
                        else -> 0.0
                    }
                c to score
            }
        // On equal scores maxByOrNull keeps the first candidate, so earlier token queries win
        // ties.
        val best = scored.filter { it.second >= MIN_SCORE }.maxByOrNull { it.second }
        return best?.first
    }

    /**
     * Resolves one broadcast entry: first by its "playlistId:channelId" key, then by
     * fuzzy name match. A match in a category from [blockedKeys] is reported as locked
     * when [checkLocks] is set.
     */
    suspend fun matchOne(
        broadcast: AnnouncementBroadcastChannel,
        blockedKeys: Set<String>,
        checkLocks: Boolean,
    ): ResolvedBroadcastChannel {
        // A key is built only when playlistId parses as a Long and channelId is non-blank;
        // otherwise lookup goes straight to the name match.
        val key =
            broadcast.playlistId?.toLongOrNull()?.let { playlistId ->
                broadcast.channelId?.takeUnless { it.isBlank() }?.let { "$playlistId:$it" }
            }
        var channel: Channel? =
            if (key != null) {
                try {
                    channelRepository.findChannel(key)
                } catch (t: Throwable) {
                    null
                }
            } else {
                null
            }
        // The fallback searches cached live channels only; the wider playlist search further down
        // is used just to tell status 3 from 4.
        if (channel == null) channel = findChannel(broadcast.channelName, true)

        if (channel != null) {
            val playlistId: Long = channel.playlistId
            val channelKey = "$playlistId:${channel.id}"
            // The channel's own logo wins, and a blank broadcast logo becomes null.
            val logo = channel.logoUrl ?: broadcast.channelLogo.takeUnless { it.isBlank() }
            var resolved = ResolvedBroadcastChannel(broadcast, 1, channelKey, playlistId, channel.id, logo)
            if (checkLocks) {
                val category = channel.categoryName
                if (category != null) {
                    // Category names are compared trimmed and lowercased with Locale.ROOT, the
                    // same way blockedKeys is built in matchAll.
                    val normalizedCategory = category.trim().lowercase(Locale.ROOT)
                    if (normalizedCategory in blockedKeys) {
                        // A locked match drops the channel key but keeps the ids and logo.
                        resolved = ResolvedBroadcastChannel(broadcast, 2, null, playlistId, channel.id, logo)
                    }
                }
            }
            return resolved
        }

        // This second lookup returns no channel, only status 3 or 4.
        return if (findChannel(broadcast.channelName, false) != null) {
            ResolvedBroadcastChannel(broadcast, 3)
        } else {
            ResolvedBroadcastChannel(broadcast, 4)
        }
    }

    /**
     * Resolves the locked-category set once, then matches every broadcast entry.
     * The set is empty unless parental control and hiding locked content are both on.
     */
    suspend fun matchAll(channels: List<AnnouncementBroadcastChannel>): List<ResolvedBroadcastChannel> {
        // A settings-Flow failure falls back to the permissive defaults.
        val settings =
            try {
                settingsRepository.getSettings().first()
            } catch (t: Throwable) {
                null
            }
        val parentalOn = settings?.parentalEnabled == true
        val hideLocked = settings?.hideLockedContent == true
        // Locks apply only when both settings are true; a missing settings value counts as off.
        val checkLocks = parentalOn && hideLocked
        val blockedKeys =
            when {
                !checkLocks -> emptySet()
                else -> {
                    val names =
                        try {
                            channelRepository.allCategories().first()
                        } catch (t: Throwable) {
                            emptyList<String>()
                        }
                    // Trimming and lowercasing here must stay in step with matchOne's category
                    // normalization, or nothing would match.
                    names.map { it.trim().lowercase(Locale.ROOT) }.toSet()
                }
            }
        return channels.map { broadcast -> matchOne(broadcast, blockedKeys, checkLocks) }
    }

    /** Sorted, joined tokens; falls back to the bare alphanumerics when no token survives. */
    fun normalizeName(name: String): String {
        val tokens = tokenize(name)
        return if (tokens.isNotEmpty()) {
            tokens.sorted().joinToString("")
        } else {
            // When every token is filtered out (e.g. "HD TV"), the bare alphanumerics such as
            // "hdtv" are used instead.
            name.lowercase(Locale.ROOT).replace(NON_ALNUM, "")
        }
    }

    /**
     * Tokens shorter than three characters are dropped, so "4k" and "e4" never survive.
     */
    fun tokenize(name: String): List<String> =
        name.lowercase(Locale.ROOT)
            .split(NON_ALNUM_SPLIT)
            .map { it.trim() }
            .filter { it.length >= 3 && it !in STOP_TOKENS }

    private companion object {
        const val CANDIDATE_LIMIT = 40
        const val MIN_SCORE = 0.5
        val NON_ALNUM = Regex("[^a-z0-9]")
        val NON_ALNUM_SPLIT = Regex("[^a-z0-9]+")
        val STOP_TOKENS =
            setOf(
                "hd", "uhd", "fhd", "sd", "4k", "8k", "the", "tv", "channel", "ppv",
                "box", "office", "us", "uk", "usa", "live", "raw", "vip", "plus",
            )
    }
}
