package com.telvivik.player.data.catchup

import app.data.model.Channel
import app.xtream.XtreamUrlBuilder
import java.io.IOException
import java.util.Collections
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import okhttp3.Request

/**
 * Fetches one channel's catch-up programme list, serving the shared per-repository cache unless it
 * is stale or force is set.
 */
class CatchupListingsFetcher(
    private val channel: Channel,
    private val repo: CatchupRepository,
    private val force: Boolean,
) {
    suspend fun fetch(): List<CatchupProgramme> {
        // Channel ids are only unique within a playlist, so the cache key pairs both.
        val key = "${channel.playlistId}:${channel.id}"
        val now = System.currentTimeMillis()
        val cached = repo.listings[key]
        if (cached != null) {
            // A cached entry is reused only while younger than CACHE_MS (ten minutes) and force is
            // false.
            if (!(force || now - cached.atMs >= CatchupRepository.CACHE_MS)) {
                return cached.programmes
            }
        }

        val xt = repo.findXtreamCredentials(channel) ?: return emptyList()
        val builder = XtreamUrlBuilder(
            server = xt.url,
            username = xt.username ?: "",
            password = xt.password ?: "",
        )
        val apiUrl = builder.apiUrl(
            action = "get_simple_data_table",
            params = Collections.singletonMap("stream_id", channel.id),
        )
        val request = Request.Builder().url(apiUrl).build()
        // A non-2xx reply throws rather than caching an empty list, so the next call retries; a
        // missing body becomes an empty string and parses to nothing.
        val body = repo.okHttp.newCall(request).execute().use { resp ->
            if (!resp.isSuccessful) throw IOException("Catch-up list failed (HTTP ${resp.code})")
            resp.body?.string()
        }.orEmpty()

        // The server answers either with {"epg_listings": [...]} or with the bare array.
        val root = runCatching { repo.json.parseToJsonElement(body) }.getOrNull()
        val list: JsonArray? = when (root) {
            is JsonObject -> root["epg_listings"] as? JsonArray
            is JsonArray -> root
            else -> null
        }

        val programmes = if (list != null) {
            buildList {
                for (el in list) {
                    val obj = el as? JsonObject ?: continue
                    val start = CatchupHelpers.getJsonLong(obj, "start_timestamp") ?: continue
                    val stop = CatchupHelpers.getJsonLong(obj, "stop_timestamp") ?: continue
                    // Entries with a zero or negative length are dropped, since they cannot be
                    // played back.
                    if (stop <= start) continue
                    val rawTitle = CatchupHelpers.getJsonString(obj, "title").orEmpty()
                    // Titles may arrive Base64-encoded; the decoded form is kept only when it is
                    // non-blank printable text, otherwise the raw value is shown.
                    val decodedTitle = CatchupHelpers.decodeBase64(rawTitle)
                    val title =
                        if (decodedTitle != null && decodedTitle.isNotBlank() && CatchupHelpers.isPrintableText(decodedTitle)) {
                            decodedTitle
                        } else {
                            rawTitle
                        }
                    val rawDesc = CatchupHelpers.getJsonString(obj, "description")
                    val description = rawDesc?.let { raw ->
                        (CatchupHelpers.decodeBase64(raw)?.takeIf {
                            CatchupHelpers.isPrintableText(it)
                        } ?: raw).trim().takeIf { it.isNotBlank() }
                    }
                    val safeTitle = title.trim().ifBlank { "—" }
                    // Reformats "2024-01-31 20:05..." into "2024-01-31:20-05", the start form the
                    // timeshift URL expects; any other shape yields null.
                    val startTimeLabel = CatchupHelpers.getJsonString(obj, "start")
                        ?.trim()
                        ?.let { s ->
                            val m = Regex("^(\\d{4}-\\d{2}-\\d{2})[ T](\\d{2}):(\\d{2})").find(s) ?: return@let null
                            val d = m.groupValues[1]
                            val h = m.groupValues[2]
                            val min = m.groupValues[3]
                            "$d:$h-$min"
                        }
                    // Null when the field is absent, so "unknown" stays distinct from false.
                    val archived = CatchupHelpers.getJsonLong(obj, "has_archive")?.let { it == 1L }
                    add(
                        CatchupProgramme(
                            title = safeTitle,
                            description = description,
                            startEpochSec = start,
                            stopEpochSec = stop,
                            serverStart = startTimeLabel,
                            hasArchive = archived,
                        )
                    )
                }
            }.let { raw ->
                val seen = HashSet<Long>()
                val out = mutableListOf<CatchupProgramme>()
                for (p in raw) {
                    // Keeps the first programme for each start time; later duplicates are
                    // discarded before sorting.
                    if (seen.add(p.startEpochSec)) out.add(p)
                }
                out.sortedBy { it.startEpochSec }
            }
        } else {
            emptyList()
        }

        // Failed parses are cached as an empty list too, so a malformed reply is not refetched
        // until the entry expires.
        repo.listings[key] = Cached(now, programmes)
        return programmes
    }
}
