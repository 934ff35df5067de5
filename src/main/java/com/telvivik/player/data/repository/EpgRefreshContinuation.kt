package com.telvivik.player.data.repository

import android.util.Log
import com.telvivik.player.data.epg.EpgUtils
import com.telvivik.player.data.local.entity.ProgramEntity
import kotlin.jvm.internal.Ref

private const val TAG = "EpgRefresh"

internal class EpgRefreshContinuation(val synthetic: EpgRefreshRepository,
                                      val playlistId: Long,
                                      val epgUrl: String
) {
    suspend fun invokeSuspend() {
        // Only one refresh runs at a time; a concurrent call returns at once, and the finally
        // block always clears the flag, even on early return.
        if (!synthetic.refreshing.compareAndSet(false, true)) return
        try {
            val start = System.currentTimeMillis()
            val nowSec = System.currentTimeMillis() / 1000
            // Window spans 15 hours: with nowSec = 36000, from = 32400 and to = 86400.
            val from = nowSec - 3_600L                  // 1h behind (recently-started shows)
            val to = nowSec + 14L * 3_600                // 14h ahead
            val summaries = runCatching { synthetic.channelDao.findLiveSummaries(playlistId) }
                .getOrDefault(emptyList())
            if (summaries.isEmpty()) return
            // Lookup indexes, built once instead of rescanning all channels
            // per programme:
            //   • [namesByKey] — tvg-id → guide ids of the channels declaring it;
            //   • [indexesByName] — name key → channel positions.
            val namesByKey = HashMap<String, List<String>>()
            val indexesByName = HashMap<String, List<Int>>()
            // Each channel's guide id (tvg-id, else stream id) and name, stored by position.
            val n = summaries.size
            val idPos = Array(n) { "" }
            val namePos = Array(n) { "" }
            val matchedNames = HashSet<String>()
            summaries.forEachIndexed { i, c ->
                val guideId = (c.epgChannelId?.takeUnless { it.isBlank() } ?: c.streamId)
                idPos[i] = guideId
                namePos[i] = c.name
                matchedNames.add(guideId)
                // The tvg-id index keys only channels that declare a tvg-id.
                c.epgChannelId?.takeUnless { it.isBlank() }?.let { tvgId ->
                    namesByKey[tvgId] = namesByKey[tvgId].orEmpty().let { if (guideId in it) it else it + guideId }
                }
                // Name index for name-only guides, under each name key.
                EpgUtils.splitNames(c.name, guideId).forEach { key -> indexesByName[key] = indexesByName[key].orEmpty() + i }
            }

            val programs = ArrayList<ProgramEntity>(64_000)
            val matched = HashSet<String>()
            val sourceCoverage = LinkedHashMap<String, Int>()
            val wrongCountryMatched = HashSet<String>()
            val otherProgramOwner = HashSet<String>()

            /** `useExclusions` is `true` for admin-library guides only. */
            fun importGuideSource(label: String, url: String, useExclusions: Boolean) {
                // Coverage for a source counts only names it newly matched, so a later guide
                // repeating earlier channels scores zero for them.
                val before = matched.size
                // The matcher fills [assigned] (guide id → channel guide ids) once the guide's
                // channel list is read; channels already covered are left out for admin guides.
                val assigned = Ref.ObjectRef<Map<String, List<String>>>().apply { element = emptyMap() }
                val excluded = HashSet(matched)
                runCatching {
                    synthetic.parseEpgFromUrl(
                        url,
                        EpgChannelMatcher(assigned, namesByKey, indexesByName, useExclusions, excluded, wrongCountryMatched, otherProgramOwner, idPos, namePos),
                        CandidateListLookup(assigned, namesByKey, useExclusions, excluded),
                        // Keep only programmes overlapping the refresh window.
                        ProgramWindowFilter(from, to, programs, playlistId, from, matched),
                    )
                }.onFailure {
                    Log.w(TAG, "guide source failed: $label (${it.javaClass.simpleName})")
                }
                sourceCoverage[label] = matched.size - before
            }

            if (!epgUrl.isBlank()) {   // provider guide
                importGuideSource("provider", epgUrl, useExclusions = false)
            }
            // Snapshot before admin guides run, used to report what the provider guide reached
            // alone.
            val providerOnly = HashSet(matched)
            // Admin-library guides.
            runCatching { synthetic.epgSourceManager.loadSourceUrls() }
                .getOrDefault(emptyList())
                .forEachIndexed { i, adminUrl -> importGuideSource("admin ${i + 1}", adminUrl, useExclusions = true) }

            val matchedCount = matched.size
            val channelCount = matchedNames.size
            val providerCount = providerOnly.size
            Log.w(
                TAG,
                "guide coverage: $matchedCount of $channelCount channels " +
                    "(provider alone $providerCount) · " +
                    sourceCoverage.entries.joinToString { "${it.key}=${it.value}" } +
                    " · name matched, guide id refused: ${wrongCountryMatched.count { it !in matched }}" +
                    " · too few of a shared tvg-id's channels: ${otherProgramOwner.count { it !in matched }}",
            )

            // With no programmes the stored guide is left untouched rather than replaced by an
            // empty one.
            if (programs.isNotEmpty()) {
                // Replacing in one transaction keeps readers from seeing a half-cleared guide.
                synthetic.db.runInTransaction { synthetic.epgDao.deleteByPlaylist(playlistId); synthetic.epgDao.insertPrograms(programs) }
            }
            val elapsed = System.currentTimeMillis() - start
        } finally {
            synthetic.refreshing.set(false)
        }
    }
}
