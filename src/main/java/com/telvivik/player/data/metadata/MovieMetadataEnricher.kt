/*
 * Keeps a queue of title lookups keyed by uid and drains it on one background worker, which
 * searches the IMDb API, picks a match, loads full details and credits, and writes one metadata
 * row per uid with status OK, NOT_FOUND or FAILED. The queue, the queued set, lastRequest and
 * pendingUids are shared between callers and the worker and are changed only under one mutex. A
 * conflated channel wakes the worker, and a settings flow turns enrichment on or off, emptying the
 * queue when it is turned off. Readers watch stored rows through queryEntitiesByIds and in-flight
 * uids through pending. Backdrops are fetched later, on request, and cached into the stored row.
 */
package com.telvivik.player.data.metadata

import app.data.model.MovieMetadata

import android.util.Log
import retrofit2.HttpException
import com.telvivik.player.data.local.dao.MovieMetadataDao
import com.telvivik.player.data.local.entity.MovieMetadataEntity
import com.telvivik.player.data.settings.SettingsRepository
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first

/**
 * settings is only collected in init, so it is not kept as a field.
 */
class MovieMetadataEnricher(
    private val api: ImdbApi,
    private val dao: MovieMetadataDao,
    settings: SettingsRepository
) {
    companion object {
        private const val TAG = "MovieMetadata"
        private const val SEP = "|"
        private const val MAX_ATTEMPTS = 3
        private const val BACKOFF_MS = 1_000L
        private const val MIN_CALL_SPACING_MS = 300L
        private const val RATE_LIMIT_BACKOFF_MS = 4_000L
        private const val SQL_VARS = 400
        private const val RETRY_FAILED_SEC = 3_600L
        private const val RETRY_NOT_FOUND_SEC = 7L * 86_400L
        private const val REFRESH_OK_SEC = 30L * 86_400L
        private const val SEARCH_LIMIT = 10
        private const val CREDITS_LIMIT = 50

        /**
         * Blank entries are dropped and null is returned instead of an empty string, e.g.
         * ["Drama", "", "War"] gives "Drama|War" and [" "] gives null.
         */
        val List<String>.joinNonBlank get() = filter { it.isNotBlank() }
            .takeIf { it.isNotEmpty() }?.joinToString(SEP)

        /**
         * Reverses joinNonBlank: null gives an empty list, and "a||b" gives [a, b].
         */
        fun String?.splitPipeList(): List<String> =
            this?.split(SEP)?.filter { it.isNotBlank() } ?: emptyList()
    }

    /**
     * SupervisorJob keeps a failing child from cancelling the worker or the settings collector,
     * and the empty handler swallows uncaught exceptions so they do not crash the process.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO + CoroutineExceptionHandler { _, _ -> })
    private val lock = Mutex()
    private val queue = ArrayDeque<MetadataRequest>()
    /**
     * Holds the uids in the queue plus the one being enriched, because a uid is removed only after
     * its work ends; enqueueing that uid again meanwhile adds nothing.
     */
    private val queued = HashSet<String>()
    /**
     * Sends made while the worker is busy collapse into one pending wake, which is enough because
     * the worker re-checks the queue each time it wakes.
     */
    private val wake = Channel<Unit>(Channel.CONFLATED)
    // Last request seen for each uid, so refresh can queue it again by uid alone.
    private val lastRequest = HashMap<String, MetadataRequest>()
    private val pendingUids = MutableStateFlow<Set<String>>(emptySet())

    /** Uids waiting in the queue or being enriched now. */
    val pending: StateFlow<Set<String>> = pendingUids.asStateFlow()

    /**
     * Written by the settings collector and read without the lock from callers' threads.
     */
    @Volatile private var enrichmentEnabled = true

    init {
        scope.launch { processQueue() }
        scope.launch {
            settings.enableMetadataEnrichment.collect { enabled ->
                enrichmentEnabled = enabled
                if (!enabled) {
                    // Clearing all three under the lock keeps them consistent; a request already
                    // being enriched still finishes, and lastRequest is kept so refresh works
                    // after re-enabling.
                    lock.withLock { queue.clear(); queued.clear(); pendingUids.value = emptySet() }
                }
            }
        }
    }

    fun enqueue(rawName: String, uid: String, isSeries: Boolean) {
        // While disabled the call is dropped entirely and not remembered in lastRequest.
        if (!enrichmentEnabled) return
        scope.launch {
            lock.withLock {
                lastRequest[uid] = MetadataRequest(rawName, uid, isSeries)
                // If the uid is already queued, only lastRequest takes the new name; the queued
                // request keeps the old one.
                if (queued.add(uid)) queue.addLast(MetadataRequest(rawName, uid, isSeries))
                pendingUids.value = queued.toSet()
            }
            // On a conflated channel trySend never suspends, so it can be sent after the lock is
            // released.
            wake.trySend(Unit)
        }
    }

    /** Suspends until [uid] is neither queued nor being enriched. */
    suspend fun awaitJob(uid: String) {
        // Returns at once if the uid is not pending; a uid counts as pending until the worker
        // finishes it.
        pendingUids.first { uid !in it }
    }

    /** Queues [uid] again with the name it was last requested under; an unknown uid is ignored. */
    suspend fun refresh(uid: String) {
        // enqueue launches its own coroutine, so this returns before the request is actually in
        // the queue.
        val req = lock.withLock { lastRequest[uid] } ?: return
        enqueue(req.rawName, uid, req.isSeries)
    }

    suspend fun fetchBackdropUrl(uid: String): String? {
        if (!enrichmentEnabled) return null
        // Works only for uids that already have a stored row; no title search is made here.
        val entity = dao.getByUid(uid) ?: return null
        entity.backdropUrl?.takeIf { it.isNotBlank() }?.let { return it }
        val imdbId = entity.imdbId ?: return null
        // Any API failure yields null and nothing is written.
        val images = runCatching { api.getImages(imdbId, 12).images }.getOrNull()
            ?: return null
        // E.g. still frames of 1920x1080 and 800x1200: the portrait one is dropped, and the widest
        // landscape frame with a URL is kept.
        val wide = images
            .filter { it.type == "still_frame" && (it.width ?: 0) > (it.height ?: 0) }
            .filter { !it.url.isNullOrBlank() }
            .maxByOrNull { it.width ?: 0 }
            ?.url ?: return null
        // Stored so the next call returns early with the cached URL.
        dao.upsert(entity.copy(backdropUrl = wide))
        return wide
    }

    fun queryEntitiesByIds(uids: List<String>): Flow<Map<String, MovieMetadataEntity>> {
        // Duplicates go first; e.g. 900 uids become chunks of 400, 400 and 100, giving three
        // flows.
        val clean = uids.distinct()
        if (clean.isEmpty()) return flowOf(emptyMap())
        // Chunked so each query stays under the SQLite bound-variable limit.
        val parts = clean.chunked(SQL_VARS).map { chunk -> dao.getByUids(chunk).map { rows -> rows.associateBy { it.uid } } }
        // combine emits only once every chunk has emitted, then merges the maps;
        // distinctUntilChanged drops emissions equal to the previous map.
        val combined = if (parts.size == 1) parts.single() else combine(parts) { it.flatMap { m -> m.entries }.associate { e -> e.key to e.value } }
        return combined.distinctUntilChanged()
    }

    /** The stored metadata of a series among [rows] (from [queryEntitiesByIds]), or null when none was found. */
    fun enrichSeries(rows: Map<String, MovieMetadataEntity>): MovieMetadata? =
        rows.values.firstOrNull { it.status == MovieMetadataEntity.STATUS_OK }?.let { e ->
            MovieMetadata(
                e.uid, e.imdbId, e.title, e.year, e.runtimeSec, e.rating, e.voteCount, e.genres.splitPipeList(),
                e.plot, e.posterUrl, e.backdropUrl, e.directors.splitPipeList(), e.writers.splitPipeList(),
                e.castNames.splitPipeList(), e.countries.splitPipeList(), e.languages.splitPipeList(),
            )
        }

    private suspend fun processQueue() {
        while (true) {
            // The lock is held only to dequeue, never across network calls.
            val req = lock.withLock { queue.removeFirstOrNull() }
            // If a wake is already waiting, receive returns at once; either way the loop re-checks
            // the queue.
            if (req == null) { wake.receive(); continue }
            // A request dequeued after enrichment was turned off is dropped without any API call.
            if (!enrichmentEnabled) { lock.withLock { queued.remove(req.uid); pendingUids.value = queued.toSet() }; continue }
            // Catches errors enrichTitle does not handle itself, such as DAO failures; the uid is
            // released below either way.
            runCatching { enrichTitle(req) }.onFailure { Log.w(TAG, "enrich ${req.uid} failed", it) }
            lock.withLock { queued.remove(req.uid); pendingUids.value = queued.toSet() }
            // Spaces out consecutive requests to the API.
            delay(MIN_CALL_SPACING_MS)
        }
    }

    private suspend fun searchTitle(parsed: CleanedTitleYear, isSeries: Boolean): ImdbTitle? {
        // When every retry fails, the exception reaches enrichTitle, which records FAILED.
        val resp = retryWithBackoff { api.searchTitles(parsed.title, SEARCH_LIMIT) }
        return TitleMatcher.findBestMatch(resp.results, parsed.title, parsed.year, isSeries)
    }

    private suspend fun enrichTitle(req: MetadataRequest) {
        // Epoch seconds.
        val now = System.currentTimeMillis() / 1000
        val parsed = TitleParser.parse(req.rawName)
        val isSeries = req.uid.contains(":series:")
        // After retries fail, the row written holds only uid, status and time.
        val match = runCatching { searchTitle(parsed, isSeries) }
        if (match.isFailure) {
            dao.upsert(MovieMetadataEntity(uid = req.uid, status = "FAILED", fetchedAtSec = now))
            return
        }
        val best = match.getOrThrow()
        // A missing match and a match without an id are both recorded as NOT_FOUND.
        if (best == null || best.id == null) {
            dao.upsert(MovieMetadataEntity(uid = req.uid, status = "NOT_FOUND", fetchedAtSec = now))
            return
        }
        // If details fail, the search result stands in; if credits fail, cc is null and the people
        // lists below come from the title record.
        val full = runCatching { retryWithBackoff { api.getTitle(best.id) } }.getOrNull() ?: best
        val credits = runCatching { retryWithBackoff { api.getCredits(best.id, CREDITS_LIMIT) } }.getOrNull()
        val cc = credits?.let { PersonParser.buildCredits(it.people) }
        val rating = full.rating
        val poster = full.primaryImage
        // The credits lists win only when non-empty.
        val directors = cc?.directors?.takeIf { it.isNotEmpty() } ?: PersonParser.toPersons(full.directors)
        val writers = cc?.writers?.takeIf { it.isNotEmpty() } ?: PersonParser.toPersons(full.writers)
        val cast = cc?.cast?.takeIf { it.isNotEmpty() } ?: PersonParser.toPersons(full.stars)
        // The row is written with a null backdropUrl, so fetchBackdropUrl will look it up again
        // through the API.
        dao.upsert(
            MovieMetadataEntity(
                uid = req.uid, status = "OK", fetchedAtSec = now,
                imdbId = full.id,
                title = full.primaryTitle ?: full.originalTitle,
                year = full.startYear,
                runtimeSec = full.runtimeSeconds,
                rating = rating?.ratingValue,
                voteCount = rating?.voteCount,
                genres = full.genres.joinNonBlank,
                plot = full.plot,
                posterUrl = poster?.url,
                backdropUrl = null,
                directors = PersonParser.joinPersons(directors),
                writers = PersonParser.joinPersons(writers),
                castNames = PersonParser.joinPersons(cast),
                countries = full.originCountries.mapNotNull { it.name }.joinNonBlank,
                languages = full.spokenLanguages.mapNotNull { it.name }.joinNonBlank
            )
        )
    }

    // 429 backs off longer, other 4xx fail immediately, everything else retries with linear backoff.
    private suspend fun <T> retryWithBackoff(block: suspend () -> T): T {
        // Attempts are counted from zero, so waits grow with attempt + 1.
        var lastError: Exception? = null
        repeat(MAX_ATTEMPTS) { attempt ->
            try { return block() } catch (e: HttpException) {
                lastError = e
                when {
                    // E.g. three 429 replies wait 4 s, 8 s and 12 s, and the last 429 is then
                    // thrown.
                    e.code() == 429 -> delay((attempt + 1) * RATE_LIMIT_BACKOFF_MS)
                    // Other 4xx codes are rethrown on the first attempt, with no retry.
                    e.code() in 400..499 -> throw e
                    else -> delay(BACKOFF_MS * (attempt + 1))
                }
            } catch (e: Exception) { lastError = e; delay(BACKOFF_MS * (attempt + 1)) }
        }
        // After MAX_ATTEMPTS attempts lastError is set, so the fallback exception would be used
        // only if MAX_ATTEMPTS were zero.
        throw lastError ?: IllegalStateException("retry failed")
    }
}
