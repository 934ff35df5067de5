package com.telvivik.player.data.playlist

import android.content.Context
import android.util.Log
import app.data.model.AccountProblem
import app.data.model.AccountState
import app.data.model.ImportStep
import app.data.model.LoadError
import app.data.model.LoadSuccess
import app.data.model.Outcome
import app.data.model.Playlist
import app.data.model.PlaylistType
import app.ui.badge.firstNonBlankString
import app.ui.layout.Duration
import androidx.room.withTransaction
import app.xtream.ApiFactory
import app.xtream.UserInfoMapper
import app.xtream.XtreamApi
import app.xtream.XtreamUrlBuilder
import com.telvivik.player.data.arrange.ChannelArranger
import com.telvivik.player.data.arrange.SlotAllocator
import com.telvivik.player.data.local.TelviVikDatabase
import com.telvivik.player.data.local.dao.CategoryDao
import com.telvivik.player.data.local.dao.ChannelDao
import com.telvivik.player.data.local.dao.PlaylistDao
import com.telvivik.player.data.local.entity.CategoryEntity
import com.telvivik.player.data.profile.ProfileMaterializer
import com.telvivik.player.data.remote.xtream.XtreamCategory
import app.data.repository.HistoryRepository
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.serialization.json.Json
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentMap

class PlaylistImporter(
    internal val context: Context,
    internal val database: TelviVikDatabase,
    internal val okHttp: OkHttpClient,
    internal val xtreamFactory: ApiFactory,
    internal val json: Json,
    internal val channelDao: ChannelDao,
    private val categoryDao: CategoryDao,
    private val playlistDao: PlaylistDao,
    internal val epgRepository: HistoryRepository,
    internal val progress: PlaylistStateBus,
    private val profileMaterializer: ProfileMaterializer,
    private val libraryChanges: PlaylistVersionTracker,
    private val arranger: ChannelArranger,
    private val localFiles: PlaylistFiles,
) {
    // Scope for background work (EPG, VOD/series fill, per-kind refresh) that outlives the caller.
    private val bgScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    internal val bgJobs: ConcurrentMap<String, Job> = ConcurrentHashMap()

    // One lock per playlist: a new import of the same playlist cannot start until the previous
    // one has finished AND committed, so two imports never interleave their writes.
    private val replacementLocks = ConcurrentHashMap<Long, Mutex>()

    /**
     * Imports one playlist. A URL that carries Xtream credentials is tried through the panel API
     * first; otherwise the playlist is downloaded (or read from its local file) and parsed as M3U.
     */
    suspend fun importPlaylist(playlist: Playlist): Outcome {
        if (playlist.type == PlaylistType.XTREAM) return importXtream(playlist)
        // A URL with embedded credentials is really Xtream Codes: rebuild it as an XTREAM
        // playlist and import through the panel API. Fall through to the M3U parser when that
        // neither succeeds nor reports an account problem.
        Duration.parseXtreamUrl(playlist.url)?.let { (host, user, pass) ->
            val xt = playlist.copy(type = PlaylistType.XTREAM, url = host, username = user, password = pass)
            val xtOutcome = try {
                importXtream(xt)
            } catch (error: CancellationException) {
                throw error
            } catch (error: Exception) {
                Log.w(TAG, "Xtream import of URL failed; trying it as M3U", error)
                null
            }
            // Only a real success or an account problem means the URL is a working panel; any
            // other outcome falls through to the M3U download below.
            if (xtOutcome is LoadSuccess || xtOutcome is AccountProblem) {
                // Persist the split connection onto the SAME row so refreshes take the Xtream
                // path from now on.
                playlistDao.getById(playlist.id)?.let {
                    // The type is written as the string "XTREAM" on the stored row, while the
                    // in-memory copy uses PlaylistType.XTREAM.
                    playlistDao.update(it.copy(type = "XTREAM", url = host, username = user, password = pass))
                }
                return xtOutcome
            }
            // Panel import did not go through: fall through and try the URL as a remote M3U.
        }

        progress.updateState(ImportStep.DOWNLOADING)

        val content = if (playlist.type == PlaylistType.M3U_FILE) {
            // A missing local file, or a path that is a directory, is reported as a download
            // failure so callers see one error for both sources.
            val file = localFiles.resolveLocalFile(playlist.url)?.takeIf(File::isFile) ?: return LoadError("Could not download playlist")
            file.readText()
        } else {
            val call = okHttp.newCall(Request.Builder().url(playlist.url).build())
            call.execute().use { resp ->
                if (!resp.isSuccessful) return LoadError("Could not download playlist")
                // A null body yields null from use, which the elvis below turns into the same
                // download error.
                resp.body?.string()
            } ?: return LoadError("Could not download playlist")
        }

        // Whether LIVE rows were arranged by hand decides how the parser assigns slots and how
        // replaceChannels treats existing ordering.
        val manual = arranger.hasArrangedRows(playlist.id, "LIVE")
        val parsed = M3uParser.parse(content, manual)
        progress.updateState(ImportStep.PARSING, parsed.channels.size)
        // An empty parse returns before the lock, so a bad download never wipes the stored
        // channels.
        if (parsed.channels.isEmpty()) return LoadError("Playlist is empty or invalid")

        val id = playlist.id
        // The fast-path read avoids allocating a throwaway Mutex on every import; getOrPut on a
        // ConcurrentHashMap may still build a spare one under a race, but only the stored instance
        // is ever used.
        val lock = replacementLocks[id] ?: replacementLocks.getOrPut(id) { Mutex() }
        // The version bump stays inside the lock so observers never see a new version before this
        // playlist's writes are committed and visible.
        lock.withLock {
            database.withTransaction {
                categoryDao.replaceCategories(id, "LIVE", parsed.categories)
                channelDao.replaceChannels(id, parsed.channels, manual)
            }
            profileMaterializer.materialize(id, listOf("LIVE"))
            libraryChanges.incrementVersion()
        }
        // Skip the EPG fetch when the playlist has no EPG URL or a blank one.
        playlist.epgUrl?.takeIf { it.isNotBlank() }?.let { epgUrl ->
            launchTracked("${id}/epg") { epgRepository.refreshEpg(id, epgUrl) }
        }
        return LoadSuccess(channels = parsed.channels.size, categories = parsed.categories.size, account = null)
    }

    /** Imports the VOD catalogue: the panel's category list, then the staged streams under the playlist lock. */
    internal suspend fun importVod(api: XtreamApi, urls: XtreamUrlBuilder, id: Long, user: String, pass: String) {
        val cats = api.fetchVodCategories(user, pass, "get_vod_categories")
        val (categories, nameById) = replaceCategories(id, "VOD", cats)
        val stats = PlaylistImportStats("VOD")
        val allocator = SlotAllocator(arranger.hasArrangedRows(id, "VOD"))
        importCatalog(id, "VOD", categories) {
            vodCatalogImport(urls, stats, id, allocator, nameById)
        }
        stats.logSummary(categories.size)
    }

    /** Imports the series catalogue the same way as [importVod]. */
    internal suspend fun importSeries(api: XtreamApi, urls: XtreamUrlBuilder, id: Long, user: String, pass: String) {
        val cats = api.fetchSeriesCategories(user, pass, "get_series_categories")
        val (categories, nameById) = replaceCategories(id, "SERIES", cats)
        val stats = PlaylistImportStats("SERIES")
        val allocator = SlotAllocator(arranger.hasArrangedRows(id, "SERIES"))
        importCatalog(id, "SERIES", categories) {
            seriesCatalogImport(urls, stats, id, allocator, nameById)
        }
        stats.logSummary(categories.size)
    }

    /** Cancels and waits for every background job of the playlist. */
    suspend fun cancelBackgroundJobs(id: Long) {
        // Keys are "<id>/<suffix>"; the trailing slash keeps id 1 from matching jobs of id 12.
        val keys = bgJobs.keys.filter { it.startsWith("$id/") }
        // Removing before cancelling means the finally blocks of these jobs find nothing left to
        // remove. join waits for them, so callers can delete the playlist afterwards without
        // racing a writer.
        keys.mapNotNull { bgJobs.remove(it) }.forEach { job ->
            job.cancel()
            job.join()
        }
    }

    internal suspend fun importLive(
        api: XtreamApi,
        urls: XtreamUrlBuilder,
        id: Long,
        user: String,
        pass: String,
        setProgress: (Int) -> Unit,
    ): Pair<Int, Int> {
        // The panel's category list is used unless it comes back empty (see replaceCategories).
        val cats = api.fetchLiveCategories(user, pass, "get_live_categories")
        val (categories, nameById) = replaceCategories(id, "LIVE", cats)
        val stats = PlaylistImportStats("LIVE")
        val allocator = SlotAllocator(arranger.hasArrangedRows(id, "LIVE"))
        val saved = importCatalog(id, "LIVE", categories) {
            CatalogStagingJob(this, id, urls, nameById, allocator, stats, setProgress).run()
        }
        stats.logSummary(categories.size)
        return saved to categories.size
    }

    /**
     * Maps the panel's categories to entities; when the panel returns none, the stored ones of
     * this kind are kept. Returns the categories and an id -> name map.
     */
    private suspend fun replaceCategories(
        id: Long,
        kind: String,
        cats: List<XtreamCategory>,
    ): Pair<List<CategoryEntity>, Map<String, String>> {
        val kept = cats.mapNotNull { cat ->
            val catId = cat.categoryId.firstNonBlankString() ?: return@mapNotNull null
            CategoryEntity(
                playlistId = id,
                id = catId,
                name = cat.categoryName?.trim()?.ifBlank { catId } ?: catId,
                kind = kind,
            )
        }
        var categories: List<CategoryEntity> = kept
        if (kept.isEmpty()) {
            // A failing read is treated like no stored rows, so the empty panel list is used and
            // the kind's categories get cleared.
            val stored = runCatching { categoryDao.getCategories(id, kind) }.getOrDefault(emptyList())
            if (stored.isNotEmpty()) {
                Log.w(TAG, "$kind: panel returned no categories; keeping the ${stored.size} stored ones")
                categories = stored
            }
        }
        // If the panel repeats an id, the last name wins in this map, while every row is kept in
        // the list.
        return categories to categories.associate { it.id to it.name }
    }

    /**
     * Stages one catalogue kind with [block] under the playlist lock, writes it in one
     * transaction and returns how many rows were staged.
     */
    private suspend fun importCatalog(
        id: Long,
        kind: String,
        categories: List<CategoryEntity>,
        block: suspend () -> CatalogReader,
    ): Int {
        // Same per-playlist lock as the M3U path, so a LIVE, VOD or series write never interleaves
        // with another replacement of the same playlist.
        val lock = replacementLocks[id] ?: replacementLocks.getOrPut(id) { Mutex() }
        return lock.withLock {
            // use closes the staged data whether the commit succeeds or throws; staging runs
            // inside the lock, so a second import of this playlist waits for the whole
            // stage-and-commit.
            block().use { staged ->
                database.withTransaction {
                    categoryDao.replaceCategories(id, kind, categories)
                    staged.commit(channelDao, id, kind)
                }
                profileMaterializer.materialize(id, listOf(kind))
                libraryChanges.incrementVersion()
                // The count comes from the staged set, so it is what was written, even when the
                // panel category list was empty and stored categories were reused.
                staged.count
            }
        }
    }

    internal suspend fun markUpdated(id: Long) {
        val row = playlistDao.getById(id) ?: return
        // Stored in epoch seconds, for example 1700000000123 ms becomes 1700000000.
        playlistDao.update(row.copy(lastUpdatedEpochSec = System.currentTimeMillis() / 1000))
    }

    /**
     * Runs block in the background as the job under key. A later job under the same key (a
     * refresh of the same playlist) takes the entry over; this one's end removes only its own
     * entry, then runs onEnd.
     */
    private fun launchTracked(key: String, onEnd: () -> Unit = {}, block: suspend () -> Unit) {
        val job = bgScope.launch(start = CoroutineStart.LAZY) {
            try {
                block()
            } finally {
                bgJobs.remove(key, coroutineContext[Job])
                onEnd()
            }
        }
        bgJobs[key] = job
        job.start()
    }

    /** Refreshes one catalogue kind in the background, unless a refresh of it is still running. */
    fun startKindRefresh(playlist: Playlist, kind: String) {
        val jobKey = "${playlist.id}/$kind"
        // The isActive check and the put are not atomic; two calls at the same moment can both
        // launch.
        if (bgJobs[jobKey]?.isActive == true) return
        bgJobs[jobKey] = bgScope.launch {
            try {
                val user = playlist.username.orEmpty()
                val pass = playlist.password.orEmpty()
                val api = xtreamFactory.createApi(playlist.url)
                val urls = XtreamUrlBuilder(playlist.url, user, pass)
                when (kind) {
                    "VOD" -> importVod(api, urls, playlist.id, user, pass)
                    "SERIES" -> importSeries(api, urls, playlist.id, user, pass)
                    else -> importPlaylist(playlist)
                }
            } catch (error: CancellationException) {
                // Cancellation is rethrown so cancelBackgroundJobs can stop the job; other
                // failures are only logged, since nobody awaits this job.
                throw error
            } catch (error: Exception) {
                Log.w(TAG, "$kind refresh failed", error)
            } finally {
                bgJobs.remove(jobKey)
            }
        }
    }

    // --- Xtream Codes pull -----------------------------------------------------------

    /**
     * Pulls a playlist from the provider's Xtream Codes API.
     *
     * LIVE is imported before this returns; VOD and series are filled in the background
     * afterwards. Network failures propagate to the caller.
     */
    private suspend fun importXtream(playlist: Playlist): Outcome {
        val user = playlist.username.orEmpty()
        val pass = playlist.password.orEmpty()
        val api = xtreamFactory.createApi(playlist.url)
        val id = playlist.id

        // 1) Authenticate.
        val auth = api.authenticate(user, pass)
        val info = auth.userInfo
        val nowSec = System.currentTimeMillis() / 1000
        val account = UserInfoMapper.toAccountStatus(info, nowSec)

        // Remember the account's expiry; failing to store it does not stop the import.
        if (account.state == AccountState.ACTIVE || account.state == AccountState.EXPIRED) {
            runCatching { playlistDao.setExpiry(id, account.expDate) }
        }

        // Any non-active state, expired included, stops here before anything is written.
        if (account.state != AccountState.ACTIVE) {
            return AccountProblem(account)
        }

        progress.updateState(ImportStep.DOWNLOADING)
        val urls = XtreamUrlBuilder(playlist.url, user, pass)

        // 2) LIVE first, under its own lock and transaction.
        progress.updateState(ImportStep.PARSING)
        val onLiveProgress: (Int) -> Unit = { count -> progress.updateState(ImportStep.PARSING, count) }
        // LIVE runs on the caller's coroutine so the returned counts reflect committed rows; VOD
        // and series follow in the background.
        val (channelCount, categoryCount) = importLive(api, urls, id, user, pass, onLiveProgress)

        // 3) LIVE is in: stamp the playlist updated.
        markUpdated(id)
        progress.updateState(ImportStep.PARSING, channelCount)

        // 4) Fill VOD + series in the background.
        progress.setKindUpdating("VOD", true)
        progress.setKindUpdating("SERIES", true)
        val fillKey = "$id/fill"
        // The fill reuses this api and credentials; VOD runs before series, and a VOD failure
        // skips series, because both sit in the one try.
        launchTracked(fillKey, onEnd = {
            // The updating flags are cleared on success, failure or cancellation alike,
            // unless a newer fill of this playlist has taken over the entry.
            if (bgJobs[fillKey] == null) {
                progress.setKindUpdating("VOD", false)
                progress.setKindUpdating("SERIES", false)
            }
        }) {
            try {
                importVod(api, urls, id, user, pass)
                importSeries(api, urls, id, user, pass)
            } catch (error: CancellationException) {
                throw error
            } catch (error: Exception) {
                Log.w(TAG, "VOD/series fill failed", error)
            }
        }
        // 5) The panel's guide (xmltv.php) once LIVE is in, in the background as for an M3U list.
        launchTracked("$id/epg") { epgRepository.refreshEpg(id, urls.epgUrl()) }

        return LoadSuccess(
            channels = channelCount,
            categories = categoryCount,
            account = account,
        )
    }

    companion object {
        private const val CHUNK = 1000
        private const val SQL_VARS = 900
        private const val TAG = "PlaylistImporter"
    }

}
