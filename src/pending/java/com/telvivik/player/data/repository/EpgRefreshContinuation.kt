package com.telvivik.player.data.repository

import android.util.Log
import com.telvivik.player.data.epg.EpgProgram
import com.telvivik.player.data.epg.EpgUtils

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
            //   • [namesByKey] — tvg-id → display names of the channels declaring it;
            //   • [variantsByGrid] — candidate grid key → channel positions.
            val namesByKey = HashMap<String, MutableList<String>>()
            val variantsByGrid = HashMap<String, MutableList<Int>>()
            // Each channel's display name and grid key, stored by position.
            val n = summaries.size
            val namePos = arrayOfNulls<String>(n)
            val gridKeyPos = arrayOfNulls<String>(n)
            val matchedNames = HashSet<String>()
            summaries.forEachIndexed { i, c ->
                val displayName = (c.tvgId?.takeUnless { it.isBlank() } ?: c.channelName)
                namePos[i] = displayName
                gridKeyPos[i] = EpgUtils.channelKey(c.country, c.epgName)
                matchedNames.add(displayName)
                // The tvg-id index keys only channels that declare a tvg-id.
                c.tvgId?.takeUnless { it.isBlank() }?.let { tvgId ->
                    namesByKey.getOrPut(tvgId) { ArrayList(1) }.apply { if (displayName !in this) add(displayName) }
                }
                // Channel-grid index for name-only guides, under each candidate key.
                EpgUtils.candidateKeys(c.epgName, c.country).forEach { key -> variantsByGrid.getOrPut(key) { ArrayList(1) }.add(i) }
            }

            val programs = ArrayList<EpgProgram>(64_000)
            val matched = HashSet<String>()
            val sourceCoverage = LinkedHashMap<String, Int>()
            val wrongCountryMatched = HashSet<String>()
            val otherProgramOwner = HashSet<String>()

            /** `useExclusions` is `true` for admin-library guides only. */
            fun importGuideSource(label: String, url: String, useExclusions: Boolean) {
                // Coverage for a source counts only names it newly matched, so a later guide
                // repeating earlier channels scores zero for them.
                val before = matched.size
                // Names resolved by tvg-id for the guide channel being parsed.
                var currentNames: Collection<String> = emptySet()
                val namesForName = { channelId: String, guideKey: String ->
                    val found = ArrayList<String>(1)
                    val idNames = namesByKey[channelId]
                    variantsByGrid[guideKey]?.forEach { i ->
                        val name = namePos[i] ?: return@forEach
                        when {
                            // A channel already claimed by this guide channel's tvg-id, or already
                            // covered by an earlier guide in admin mode, is skipped silently so it
                            // is neither counted as refused nor added twice.
                            name in currentNames || (useExclusions && name in matched) -> Unit
                            // The name matched only through a looser candidate key, not the
                            // channel's own grid key, so it is recorded as refused as another
                            // country's rather than given these programmes.
                            gridKeyPos[i] != guideKey -> wrongCountryMatched.add(name)
                            // The guide id is a known tvg-id but this channel does not declare it,
                            // so the name belongs to a different owner of the shared id and is
                            // refused.
                            idNames != null && name !in idNames -> otherProgramOwner.add(name)
                            else -> if (name !in found) found.add(name)
                        }
                    }
                    found
                }
                // Sets currentNames as a side effect, so namesForName can exclude channels already
                // resolved by id for the same guide channel; the parser must call this before
                // namesForName.
                val namesForId = { channelId: String ->
                    val found = namesByKey[channelId].orEmpty()
                    currentNames = if (useExclusions) found.filterNot { it in matched } else found
                    currentNames
                }
                runCatching {
                    synthetic.parseEpgFromUrl(url, namesForName, namesForId) { channelNames: Collection<String>, startSec: Long, stopSec: Long, title: String, description: String? ->
                        // Keep only programmes overlapping the refresh window.
                        if (stopSec > from && startSec < to) {
                            for (name in channelNames) {
                                programs.add(EpgProgram(playlistId, name, startSec, stopSec, title, description, nowSec))
                                matched.add(name)
                            }
                        }
                    }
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
                    " · refused as another country's: ${wrongCountryMatched.count { it !in matched }}" +
                    " · shared tvg-id, name of a minority: ${otherProgramOwner.count { it !in matched }}",
            )
            // Per-country coverage: which countries did the guides actually reach?
            runCatching {
                val countries = HashMap<String, HashSet<String?>>()
                for (i in summaries.indices) gridKeyPos[i]?.let { countries.getOrPut(it) { HashSet() }.add(namePos[i]) }
                Log.w(
                    TAG,
                    "guide coverage by country: " + countries.entries
                        .sortedByDescending { it.value.size }
                        .take(14)
                        .joinToString { (k, ch) -> "$k ${ch.count { it in matched }}/${ch.size} (provider alone ${ch.count { it in providerOnly }})" }
                )
            }

            // With no programmes the stored guide is left untouched rather than replaced by an
            // empty one.
            if (programs.isNotEmpty()) {
                // Replacing in one transaction keeps readers from seeing a half-cleared guide.
                synthetic.db.runInTransaction { synthetic.replaceGuide(playlistId, programs) }
            }
            val elapsed = System.currentTimeMillis() - start
        } finally {
            synthetic.refreshing.set(false)
        }
    }
}
