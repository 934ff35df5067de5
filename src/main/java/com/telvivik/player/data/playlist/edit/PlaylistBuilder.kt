package com.telvivik.player.data.playlist.edit

import com.telvivik.player.data.arrange.ChannelArranger
import com.telvivik.player.data.hide.HiddenChannelRepository
import com.telvivik.player.data.local.dao.ChannelDao
import com.telvivik.player.data.local.dao.FavoriteDao
import com.telvivik.player.data.local.entity.ChannelEntity
import com.telvivik.player.data.profile.ProfileRepository3

/**
 * Re-binds a user's saved favorites, hidden rules, arrangements and DVR recordings
 * to the channels of a freshly loaded provider.
 */
class PlaylistBuilder(
    private val channelDao: ChannelDao,
    private val recordingDao: FavoriteDao,
    private val hideRules: HiddenChannelRepository,
    private val arranger: ChannelArranger,
    private val profileLibrary: ProfileRepository3,
) {

    /**
     * Two-pass resolver. Pass 1: the exact `epgChannelId`. Pass 2: fuzzy
     * name+category match. Returns the matched `ChannelEntity` or null.
     */
    suspend fun resolveChannel(
        providerId: Long,
        channel: SnapshotChannel,
    ): ChannelEntity? {
        val tvgId = channel.epgChannelId
        // A null or blank epg id skips straight to the name match, and so does an id with no
        // matching row.
        if (!tvgId.isNullOrBlank()) {
            val hit = channelDao.findByEpgChannel(providerId, channel.kind, tvgId)
            if (hit != null) return hit
        }
        return matchChannel(providerId, channel.kind, channel.name, channel.categoryName)
    }

    /**
     * Fuzzy match. Normalize the old name (strip quality tokens, collapse
     * separators); if it is blank there is no match. Channels with exactly the
     * same name win, preferring the same category. Otherwise a 6-char token of
     * the normalized name goes through a LIKE query and the first candidate whose
     * normalized name equals it is returned, else null.
     */
    suspend fun matchChannel(
        providerId: Long,
        kind: String,
        name: String,
        categoryName: String?,
    ): ChannelEntity? {
        val key = normalizeTitle(name)
        if (key.isBlank()) return null
        // Exact-name lookup first; the broad token query only runs when it misses.
        val exact = channelDao.findByName(providerId, kind, name)
        // If several channels share the exact name, the one in the same category (ignoring case)
        // wins. Otherwise the first row returned is used.
        if (exact.isNotEmpty()) {
            categoryName?.let { cat ->
                exact.firstOrNull { it.categoryName.equals(cat, ignoreCase = true) }?.let { return it }
            }
            return exact.firstOrNull()
        }
        // The token is at most the first 6 chars of the normalized key, so it may hold a space, as
        // in "bbc on". The LIKE only narrows the candidates; the exact normalized comparison below
        // decides the match.
        val token = key.take(NAME_TOKEN_LEN)
        val likePattern = "%$token%"
        // Only the first SCAN_LIMIT rows are checked, so a valid match past row 200 is not found
        // and the result is null.
        val candidates = channelDao.findVisibleByNamePattern(providerId, kind, likePattern, SCAN_LIMIT)
        for (c in candidates) {
            if (normalizeTitle(c.name) == key) return c
        }
        return null
    }

    /**
     * Relinks every entry of [snap] whose channel no longer exists on the provider.
     * Entries without a match are reported as unmatched items (deduplicated per kind).
     */
    suspend fun buildEntries(providerId: Long, snap: PlaylistUserSnapshot): RelinkOutcome {
        val unmatched = mutableListOf<UnmatchedItem>()
        val seen = HashSet<String>()
        var kept = 0
        var kept2 = 0
        var keptRecordings = 0

        // Favorites — re-bind through the profile library.
        for (f in snap.favorites) {
            // The uid still exists on this provider, so the entry is left as it is.
            if (channelDao.findByUid(f.uid) != null) continue
            val match = resolveChannel(providerId, f)
            if (match != null) {
                profileLibrary.addEntry(f.profileId, f.uid, match.uid)
                kept++
            } else if (seen.add("FAV:${f.uid}")) {
                unmatched += UnmatchedItem("FAV", f.name, f.uid)
            }
        }

        // Hidden rules — only entries still marked hidden are reported when unmatched.
        for (h in snap.hidden) {
            if (channelDao.findByUid(h.uid) != null) continue
            val match = if (h.name.isBlank()) null else resolveChannel(providerId, h)
            // A match whose insert fails counts as unmatched, same as no match at all.
            val ins = match != null && hideRules.tryInsertChannel(h.profileId, providerId, h.uid, match)
            if (ins) { kept2++; continue }
            // Rules no longer marked hidden are dropped silently when they fail to relink.
            if (h.hidden && seen.add("HIDDEN:${h.uid}")) {
                unmatched += UnmatchedItem("HIDDEN", h.name.ifBlank { h.uid }, h.uid)
            }
        }

        // Arrangements — re-save the edit against the matched channel.
        for (a in snap.arranged) {
            if (channelDao.findByUid(a.uid) != null) continue
            // Arrangements with a blank name are skipped and are never reported as unmatched.
            if (a.name.isBlank()) continue
            val match = resolveChannel(providerId, a)
            if (match != null) {
                arranger.saveChannelEdit(a.profileId, providerId, a.uid, match)
            }
        }

        // DVR scheduled recordings — relink by channel name to a LIVE channel; the matched
        // row supplies the recording's uid and URLs, recordings without a match are marked NEEDS_RELINK.
        for (r in snap.scheduledRecordings) {
            if (channelDao.findByUid(r.channelUid) != null) continue
            // Recordings have no epg id, so only the name match is used, always against LIVE
            // channels with no category preference.
            val match = matchChannel(providerId, "LIVE", r.channelName, null)
            // A recording whose row is gone is skipped without being reported.
            val rec = recordingDao.getRecordingById(r.id) ?: continue
            if (match != null) {
                recordingDao.updateRecording(
                    rec.copy(channelUid = match.uid, streamUrl = match.streamUrl, logoUrl = match.logoUrl ?: rec.logoUrl)
                )
                keptRecordings++
            } else {
                recordingDao.updateRecording(rec.copy(status = "NEEDS_RELINK"))
                // DVR items are not deduplicated; the recording id is their key.
                unmatched += UnmatchedItem("DVR", r.title.ifBlank { r.channelName }, r.id.toString())
            }
        }

        return RelinkOutcome(kept, kept2, keptRecordings, unmatched)
    }

    /** Lowercase, strip quality tokens, turn other non-alphanumeric runs into spaces, trim. */
    fun normalizeTitle(s: String): String {
        var t = s.lowercase()
        // Quality tags are removed before other separators collapse. Lowercasing first lets the
        // word boundaries match, so "BBC One HD" and "bbc-one fhd" both reduce to "bbc one".
        t = t.replace(Regex("\\b(uhd|fhd|hd|sd|4k|8k|raw|hevc|h265|h264|vip|backup|multi|\\d{3,4}p)\\b"), "")
        t = t.replace(Regex("[^a-z0-9]+"), " ")
        return t.trim()
    }

    companion object {
        private const val NAME_TOKEN_LEN = 6
        private const val SCAN_LIMIT = 200
    }
}
