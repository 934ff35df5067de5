/*
 * Runs the playlist import path end to end against a Room test database and a MockWebServer panel
 * that serves M3U lists and player_api.php JSON. The init block wires one shared object graph:
 * DAOs feed the hide, kids and arrange services, those feed PlaylistImporter, PlaylistRepository
 * wraps the importer, and PlaylistEditService and CatalogRelabeler sit on the repository. Each
 * test saves a Playlist, calls refreshPlaylist or a higher-level service, then checks the returned
 * result and the raw table rows read through rows(). Xtream tests wait until bus.updatingKinds is
 * empty before reading VOD and series rows, because the returned result counts only live channels.
 */
package com.telvivik.player.data.playlist

import android.app.Application
import app.data.model.AccountProblem
import app.data.model.AccountState
import app.data.model.ImportStep
import app.data.model.LoadError
import app.data.model.LoadSuccess
import app.data.model.Playlist
import app.data.model.PlaylistType
import app.data.repository.HistoryRepository
import app.device.DeviceInfo2
import app.errors.ErrorReporter
import com.telvivik.player.data.local.entity.ProfileFavoriteEntity
import com.telvivik.player.data.local.entity.RecordingEntity
import com.telvivik.player.data.playlist.edit.PlaylistAccess
import com.telvivik.player.data.playlist.edit.PlaylistBuilder
import com.telvivik.player.data.playlist.edit.PlaylistCredentialsEdit
import com.telvivik.player.data.playlist.edit.PlaylistEditService
import com.telvivik.player.data.playlist.edit.PlaylistSnapshotBuilder
import com.telvivik.player.data.playlist.edit.RelinkOutcome
import com.telvivik.player.data.playlist.edit.Success
import com.telvivik.player.data.playlist.edit.UnmatchedItem
import com.telvivik.player.data.playlist.edit.ValidationFailed
import com.telvivik.player.data.profile.ProfileRepository3
import app.xtream.ApiFactory
import com.telvivik.player.data.settings.SettingsRepository
import com.telvivik.player.data.arrange.ChannelArranger
import com.telvivik.player.data.catchup.CatchupBackfill
import com.telvivik.player.data.hide.HiddenChannelRepository
import com.telvivik.player.data.hide.KidsDataLoader
import com.telvivik.player.data.profile.ProfileMaterializer
import com.telvivik.player.data.profile.ProfileRepository
import com.telvivik.player.data.profile.ProfileStateHolder
import com.telvivik.player.data.repository.PlaylistRepository
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.serialization.json.Json
import okhttp3.OkHttpClient
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.util.concurrent.CopyOnWriteArrayList
import testsupport.testDatabase

/**
 * Robolectric supplies the Android context, and the plain Application class means no custom
 * application startup runs before the graph below is built.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PlaylistImportTest {
    private val context = RuntimeEnvironment.getApplication()
    private val db = testDatabase(context)
    /**
     * Holds every refreshEpg call as a (playlistId, source) pair; a copy-on-write list because the
     * guide refresh can arrive while the test thread is polling it.
     */
    private val epgCalls = CopyOnWriteArrayList<Pair<Long, String>>()
    /**
     * Shared by the importer and PlaylistSyncController, so tests read import progress from its
     * state and updatingKinds flows.
     */
    private val bus = PlaylistStateBus()
    /**
     * Lenient parser that skips unknown keys, given to both ApiFactory instances and the importer
     * so panel replies with extra fields still decode.
     */
    private val json = Json { ignoreUnknownKeys = true; isLenient = true }
    private val repository: PlaylistRepository
    private val relabeler: CatalogRelabeler
    private val importer: PlaylistImporter
    private val settings = SettingsRepository(context, DeviceInfo2(context))
    private val editService: PlaylistEditService
    /**
     * Started at the end of init and shut down in close, so its URLs are only valid while a test
     * runs.
     */
    private val server = MockWebServer()

    /**
     * Built bottom-up, and the order matters: each service takes ones built before it, e.g. the
     * arranger needs hidden and holder, and the repository needs the importer.
     */
    init {
        val http = OkHttpClient()
        val rules = db.daoMarkerB()
        val kids = KidsDataLoader(rules, db.markerStateDao(), db.profileDataDao())
        val hidden = HiddenChannelRepository(db, db.channelDao(), rules, db.profileDataDao(), kids)
        val holder = ProfileStateHolder(ProfileRepository(context), db.markerStateDao())
        val arranger = ChannelArranger(db, db.channelDao(), db.baseDao(), db.profileDataDao(), hidden, holder)
        val files = PlaylistFiles(context)
        // Only records refreshEpg calls and reports no current programme, so no guide is ever
        // downloaded.
        val epg = object : HistoryRepository {
            override suspend fun refreshEpg(playlistId: Long, source: String) { epgCalls += playlistId to source }
            override suspend fun getCurrentProgram(playlistId: Long, currentTimeSeconds: Long, iptvChannelId: String) = null
        }
        importer = PlaylistImporter(
            context, db, http, ApiFactory(http, json), json, db.channelDao(), db.markerPairDao(), db.contractDao(), epg, bus,
            ProfileMaterializer(db.profileDataDao(), db.markerStateDao(), holder, kids, hidden, arranger), PlaylistVersionTracker(), arranger, files,
        )
        // Most tests go through this repository: savePlaylist, refreshPlaylist, findPlaylist and
        // deletePlaylist reach the importer and the tables from here.
        repository = PlaylistRepository(db.contractDao(), importer, hidden, arranger, db.profileDataDao(), LeftoverCleaner(context, db), files)
        val favorites = ProfileRepository3(db, db.profileDataDao(), db.markerStateDao(), holder, hidden)
        editService = PlaylistEditService(
            repository, HostResolver(ApiFactory(http, json), http, ErrorReporter(context)),
            PlaylistSnapshotBuilder(db.channelDao(), db.favoriteDao(), db.daoMarkerB(), db.baseDao(), db.profileDataDao()),
            PlaylistBuilder(db.channelDao(), db.favoriteDao(), hidden, arranger, favorites), PlaylistAccess(), ErrorReporter(context),
        )
        relabeler = CatalogRelabeler(repository, db.channelDao(), settings)
        // The dispatcher is set before start so every request, including the first, is answered by
        // Panel.
        server.dispatcher = Panel()
        server.start()
    }

    /**
     * Runs after every test; each test instance owns its own server and database.
     */
    @After
    fun close() {
        server.shutdown()
        db.close()
    }

    /** A small panel: an M3U list and the player_api.php actions, for user demo/demo. */
    private class Panel : Dispatcher() {
        /**
         * Routes on the path: two fixed M3U bodies, 404 for any other path that is not
         * player_api.php, and for the API a JSON body chosen by the action parameter.
         */
        override fun dispatch(request: RecordedRequest): MockResponse {
            val url = request.requestUrl!!
            // Two entries in two groups; only the first has a tvg-id, which is why the second
            // channel's epgChannelId reads null.
            if (url.encodedPath == "/list.m3u") return MockResponse().setBody(
                "#EXTM3U\n#EXTINF:-1 tvg-id=\"news.stub\" group-title=\"News\",Stub News\nhttp://127.0.0.1/live/1.ts\n" +
                    "#EXTINF:-1 group-title=\"Sport\",Stub Sport\nhttp://127.0.0.1/live/2.ts\n",
            )
            // Keeps only the Sport entry, under a new name and stream, so after an edit the Sport
            // uid changes and News has no counterpart.
            if (url.encodedPath == "/moved.m3u") return MockResponse().setBody(
                "#EXTM3U\n#EXTINF:-1 group-title=\"Sport\",Stub Sport HD\nhttp://127.0.0.1/live/9.ts\n",
            )
            // The edit test relies on this 404 for /missing.m3u.
            if (url.encodedPath != "/player_api.php") return MockResponse().setResponseCode(404)
            // Credentials are checked on every API call, not only on the login.
            val ok = url.queryParameter("username") == "demo" && url.queryParameter("password") == "demo"
            val body = when (url.queryParameter("action")) {
                // No action is the login: valid credentials get auth 1, Active status and an
                // expiry one day (86400 s) after now; invalid ones get auth 0.
                null -> if (ok) """{"user_info":{"auth":1,"status":"Active","exp_date":"${System.currentTimeMillis() / 1000 + 86400}","max_connections":"2","active_cons":"0"},"server_info":{}}"""
                    else """{"user_info":{"auth":0}}"""
                "get_live_categories" -> """[{"category_id":"1","category_name":"News"}]"""
                "get_vod_categories" -> """[{"category_id":"10","category_name":"Drama"}]"""
                "get_series_categories" -> """[{"category_id":"20","category_name":"Documentary"}]"""
                "get_live_streams" -> """[{"stream_id":101,"num":1,"name":"Stub News","category_id":"1","epg_channel_id":"news.stub","tv_archive":1,"tv_archive_duration":"3"},""" +
                    """{"stream_id":102,"num":2,"name":"Stub Music","category_id":"1","tv_archive":0}]"""
                "get_vod_streams" -> """[{"stream_id":1001,"num":1,"name":"The Long Road","category_id":"10","container_extension":"mp4"}]"""
                "get_series" -> """[{"series_id":5001,"num":1,"name":"Deep Sea","category_id":"20"}]"""
                else -> return MockResponse().setResponseCode(404)
            }
            // With valid credentials every action returns its body; with invalid ones the login
            // still returns its auth 0 body, while any other action gets 401.
            return if (ok) MockResponse().setBody(body) else if (url.queryParameter("action") == null) MockResponse().setBody(body) else MockResponse().setResponseCode(401)
        }
    }

    /**
     * Runs raw SQL and flattens each row to its columns joined by "|", with SQL NULL written as
     * the text null, e.g. Stub Sport|Sport|null; generateSequence stops at the first null, which
     * comes once moveToNext is false.
     */
    private fun rows(sql: String) = db.openHelper.readableDatabase.query(sql).use { c ->
        generateSequence { if (c.moveToNext()) (0 until c.columnCount).joinToString("|") { c.getString(it) ?: "null" } else null }.toList()
    }

    @Test
    fun m3uUrlImportFillsChannelsAndCategoriesAndStartsTheGuide() = runBlocking {
        // An active M3U_URL playlist with an epgUrl, so the import is expected to ask for a guide
        // refresh.
        val id = repository.savePlaylist(Playlist(name = "Home", type = PlaylistType.M3U_URL, url = server.url("/list.m3u").toString(), epgUrl = "http://127.0.0.1/epg.xml", isActive = true))

        val result = repository.refreshPlaylist(id)

        // One category per group-title, and M3U playlists carry no account.
        assertEquals(LoadSuccess(channels = 2, categories = 2, account = null), result)
        assertEquals(listOf("Stub News|News|news.stub", "Stub Sport|Sport|null"), rows("SELECT name, categoryName, epgChannelId FROM channels ORDER BY sortIndex"))
        assertEquals(listOf("News", "Sport"), rows("SELECT name FROM categories WHERE playlistId = $id ORDER BY name"))
        // Polls every 20 ms for up to 5 s, then checks the guide was requested exactly once, with
        // the playlist's EPG URL.
        withTimeout(5_000) { while (epgCalls.isEmpty()) kotlinx.coroutines.delay(20) }
        assertEquals(listOf(id to "http://127.0.0.1/epg.xml"), epgCalls.toList())
    }

    @Test
    fun m3uUrlWithCredentialsOnAHostThatIsNoPanelFallsBackToM3u() = runBlocking {
        // A second server that serves an M3U only at /get.php and answers 404 everywhere else,
        // player_api.php included.
        val plain = MockWebServer()
        plain.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = if (request.requestUrl!!.encodedPath == "/get.php") MockResponse().setBody(
                "#EXTM3U\n#EXTINF:-1 group-title=\"News\",Stub News\nhttp://127.0.0.1/live/1.ts\n",
            ) else MockResponse().setResponseCode(404)
        }
        plain.start()
        try {
            // The URL carries username and password query parameters, yet the import still ends as
            // a plain M3U load with no account.
            val id = repository.savePlaylist(Playlist(name = "Home", type = PlaylistType.M3U_URL, url = plain.url("/get.php?username=demo&password=demo&type=m3u").toString()))

            assertEquals(LoadSuccess(channels = 1, categories = 1, account = null), repository.refreshPlaylist(id))
        } finally {
            // Shuts the extra server even when an assertion fails.
            plain.shutdown()
        }
    }

    @Test
    fun m3uFileAndMissingPlaylistsGoThroughTheSameImport() = runBlocking {
        val picked = java.io.File(context.cacheDir, "picked.m3u")
        picked.writeText("#EXTM3U\n#EXTINF:-1 group-title=\"Kids\",Cartoons\nhttp://127.0.0.1/live/3.ts\n")
        // The picked file is copied into playlist storage; the saved name and fileUrl describe
        // that copy.
        val saved = PlaylistFiles(context).copyUriToPlaylistFile(android.net.Uri.fromFile(picked))
        val id = repository.savePlaylist(Playlist(name = saved.name, type = PlaylistType.M3U_FILE, url = saved.fileUrl))
        // The same URL with a suffix that names no file, to drive the failure path for a file
        // playlist.
        val missing = repository.savePlaylist(Playlist(name = "Gone", type = PlaylistType.M3U_FILE, url = saved.fileUrl.replace(".m3u", "-gone.m3u")))

        assertEquals(LoadSuccess(channels = 1, categories = 1, account = null), repository.refreshPlaylist(id))
        // A missing file reports a download error, and an unknown id reports not found.
        assertEquals(LoadError("Could not download playlist"), repository.refreshPlaylist(missing))
        assertEquals(LoadError("Playlist not found"), repository.refreshPlaylist(999))
        // Only the file playlist's single channel was written; neither failure added rows.
        assertEquals(listOf("Cartoons|Kids"), rows("SELECT name, categoryName FROM channels"))
    }

    @Test
    fun xtreamLoginImportsLiveThenVodAndSeries() = runBlocking {
        // server.url("/") is the panel base, and the importer calls player_api.php under it.
        val id = repository.savePlaylist(Playlist(name = "Panel", type = PlaylistType.XTREAM, url = server.url("/").toString(), username = "demo", password = "demo"))

        val result = repository.refreshPlaylist(id) as LoadSuccess

        // Only live streams and live categories are counted in the result.
        assertEquals(2 to 1, result.channels to result.categories)
        assertEquals(AccountState.ACTIVE, result.account!!.state)
        // Waits for the VOD and series passes; updatingKinds empties once no kind is still
        // importing.
        withTimeout(10_000) { bus.updatingKinds.first { it.isEmpty() } }
        // Uids are playlistId:streamId for live and carry vod: or series: prefixes for the others;
        // catchupDays takes tv_archive_duration, and 0 where tv_archive is 0. The ORDER BY sorts
        // false before true, so LIVE (0,0) comes first, then VOD (0,1), then SERIES (1,0).
        assertEquals(
            listOf("$id:101|LIVE|News|3", "$id:102|LIVE|News|0", "$id:vod:1001|VOD|Drama|0", "$id:series:5001|SERIES|Documentary|0"),
            rows("SELECT uid, kind, categoryName, catchupDays FROM channels ORDER BY kind = 'SERIES', kind = 'VOD', uid"),
        )
        // The live stream URL is built from the base, the username, the password and the stream id
        // with a .ts extension.
        assertTrue(rows("SELECT streamUrl FROM channels WHERE uid = '$id:101'").single().endsWith("/live/demo/demo/101.ts"))
    }

    @Test
    fun xtreamWrongPasswordIsRefusedWithoutWriting() = runBlocking {
        val id = repository.savePlaylist(Playlist(name = "Panel", type = PlaylistType.XTREAM, url = server.url("/").toString(), username = "demo", password = "wrong"))

        val result = repository.refreshPlaylist(id)

        // A refused login comes back as AccountProblem with INVALID_CREDENTIALS, and the empty
        // channels table shows nothing was written.
        assertEquals(AccountState.INVALID_CREDENTIALS, (result as AccountProblem).account.state)
        assertEquals(emptyList<String>(), rows("SELECT uid FROM channels"))
    }

    @Test
    fun syncControllerReportsRefreshOnTheBusAndDeleteRemovesThePlaylist() = runBlocking {
        val id = repository.savePlaylist(Playlist(name = "Home", type = PlaylistType.M3U_URL, url = server.url("/list.m3u").toString()))
        val controller = PlaylistSyncController(repository, bus)

        controller.refresh(id)
        // Waits for the first DONE or ERROR step, so a failed import shows as a wrong step, not as
        // a timeout; a DONE step carries the channel count, 2 for /list.m3u.
        val done = withTimeout(10_000) { bus.state.first { it.step == ImportStep.DONE || it.step == ImportStep.ERROR } }
        assertEquals(ImportStep.DONE to 2, done.step to done.channels)

        // An unknown id ends in ERROR on the bus with the same message refreshPlaylist returns.
        controller.refresh(998)
        val failed = withTimeout(10_000) { bus.state.first { it.step == ImportStep.ERROR } }
        assertEquals("Playlist not found", failed.error)

        repository.deletePlaylist(id)
        // After deletion findPlaylist returns null.
        assertEquals(null, repository.findPlaylist(id))
    }

    @Test
    fun relabelerReimportsACatalogThatLostItsCategoriesAtMostEverySixHours() = runBlocking {
        val id = repository.savePlaylist(Playlist(name = "Panel", type = PlaylistType.XTREAM, url = server.url("/").toString(), username = "demo", password = "demo", isActive = true))
        repository.refreshPlaylist(id)
        withTimeout(10_000) { bus.updatingKinds.first { it.isEmpty() } }
        // Clears the VOD categories in SQL so that catalog looks as if it lost them.
        db.openHelper.writableDatabase.execSQL("UPDATE channels SET categoryName = NULL WHERE kind = 'VOD'")

        // relabelCatalogs takes the current time in seconds and returns each (playlist, kind) it
        // picked for reimport; 100_000 is the first run here.
        assertEquals(listOf(id to "VOD"), relabeler.relabelCatalogs(100_000))
        // The reimport finishes in the background, so poll until the VOD row shows Drama again.
        withTimeout(10_000) { while (rows("SELECT categoryName FROM channels WHERE kind = 'VOD'") != listOf("Drama")) kotlinx.coroutines.delay(20) }
        // Reimporting keeps the playlist's name.
        assertEquals("Panel", repository.findPlaylist(id)!!.name)

        db.openHelper.writableDatabase.execSQL("UPDATE channels SET categoryName = NULL WHERE kind = 'SERIES'")
        // SERIES rows now lack categories too, but one second before MIN_INTERVAL_SEC has passed
        // since the run at 100_000 nothing is picked; at exactly 100_000 + MIN_INTERVAL_SEC SERIES
        // is picked.
        assertEquals(emptyList<Pair<Long, String>>(), relabeler.relabelCatalogs(100_000 + CatalogRelabeler.MIN_INTERVAL_SEC - 1))
        assertEquals(listOf(id to "SERIES"), relabeler.relabelCatalogs(100_000 + CatalogRelabeler.MIN_INTERVAL_SEC))
    }

    @Test
    fun editingTheServerRelinksFavouritesAndSchedules() = runBlocking {
        val id = repository.savePlaylist(Playlist(name = "Home", type = PlaylistType.M3U_URL, url = server.url("/list.m3u").toString()))
        repository.refreshPlaylist(id)
        // Uids follow the imported rows: the Sport entry, which has no tvg-id, is m3u-2, and the
        // News entry is keyed by its tvg-id.
        db.profileDataDao().upsertProfileFavorite(ProfileFavoriteEntity(profileId = 4, uid = "$id:m3u-2", playlistId = id, kind = "LIVE", addedAtSec = 0))
        fun rec(uid: String, name: String) = RecordingEntity(channelUid = uid, channelName = name, title = "Show", startEpochSec = 0, stopEpochSec = 1, status = "SCHEDULED")
        // One scheduled recording on each channel; their ids are kept to read them back.
        val sport = db.favoriteDao().saveRecording(rec("$id:m3u-2", "Stub Sport"))
        val news = db.favoriteDao().saveRecording(rec("$id:news.stub", "Stub News"))

        // An edit pointing at a URL that returns 404 fails validation and leaves the stored URL
        // unchanged.
        assertTrue(editService.applyEdit(id, PlaylistCredentialsEdit("", server.url("/missing.m3u").toString(), null, null, null, null)) is ValidationFailed)
        assertEquals(server.url("/list.m3u").toString(), repository.findPlaylist(id)!!.url)
        // Relinking an unknown id also fails validation.
        assertEquals(ValidationFailed("Playlist not found.", null), editService.refreshAndRelink(999))

        // Renames the playlist and points it at /moved.m3u.
        val result = editService.applyEdit(id, PlaylistCredentialsEdit("Moved", server.url("/moved.m3u").toString(), null, null, " ", null))

        // One favourite, no hidden items and one schedule are relinked; the News recording is
        // reported unmatched as a DVR item with its recording id as text, since /moved.m3u has no
        // News entry.
        assertEquals(Success(RelinkOutcome(1, 0, 1, listOf(UnmatchedItem("DVR", "Show", news.toString())))), result)
        assertEquals("Moved", repository.findPlaylist(id)!!.name)
        // The favourite and the Sport recording now point at the new uid m3u-1 and that recording
        // stays SCHEDULED, while the unmatched one is marked NEEDS_RELINK.
        assertEquals(listOf("$id:m3u-1"), db.profileDataDao().getFavoritesForProfile(4).map { it.uid })
        assertEquals("$id:m3u-1|SCHEDULED", db.favoriteDao().getRecordingById(sport)!!.let { "${it.channelUid}|${it.status}" })
        assertEquals("NEEDS_RELINK", db.favoriteDao().getRecordingById(news)!!.status)
    }

    @Test
    fun catchupBackfillFillsArchiveDaysOncePerPlaylistAndRetriesAFailure() = runBlocking {
        val good = repository.savePlaylist(Playlist(name = "Panel", type = PlaylistType.XTREAM, url = server.url("/").toString(), username = "demo", password = "demo", isActive = true))
        // A second active playlist whose credentials the panel refuses, so it never imports.
        repository.savePlaylist(Playlist(name = "Old", type = PlaylistType.XTREAM, url = server.url("/").toString(), username = "demo", password = "wrong", isActive = true))
        repository.refreshPlaylist(good)
        withTimeout(10_000) { bus.updatingKinds.first { it.isEmpty() } }
        // Zeroes the archive days so the backfill has something to restore.
        db.openHelper.writableDatabase.execSQL("UPDATE channels SET catchupDays = 0")
        val backfill = CatchupBackfill(repository, importer, settings)

        // The backfill refetches live streams, writes catchupDays back and records the playlist id
        // in settings once that playlist succeeds.
        backfill.backfill()

        assertEquals(listOf("$good:101|3", "$good:102|0"), rows("SELECT uid, catchupDays FROM channels WHERE kind = 'LIVE' ORDER BY uid"))
        // Only the good playlist is recorded; the refused one is left out.
        assertEquals(setOf(good), settings.getCatchupPositionIds())
        val before = server.requestCount
        backfill.backfill()
        // Only the refused playlist is tried again: one live-list request, and it stays unrecorded.
        assertEquals(1, server.requestCount - before)
        assertEquals(setOf(good), settings.getCatchupPositionIds())
        // The running flag is back to false once backfill returns.
        assertEquals(false, backfill.running.value)
    }

    @Test
    fun editFormSeedsFromThePlaylistAndSubmitsTheEdit() = runBlocking {
        // Saved with a password so the form can show that one exists without filling it in.
        val id = repository.savePlaylist(Playlist(name = "Home", type = PlaylistType.M3U_URL, url = server.url("/list.m3u").toString(), password = "secret"))
        repository.refreshPlaylist(id)
        // The view model reads the playlist id from SavedStateHandle as a string.
        val vm = editor.PlaylistEditorViewModel(editService, repository, androidx.lifecycle.SavedStateHandle(mapOf("id" to "$id")))

        // The form loads on the main looper, so the looper is idled on each poll until loaded is
        // set.
        val form = withTimeout(10_000) { while (!vm.formState.value.loaded) { org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle(); kotlinx.coroutines.delay(20) }; vm.formState.value }
        // The password field starts empty while hasExistingPassword is true.
        assertEquals(listOf("Home", "", "true"), listOf(form.name, form.password, form.hasExistingPassword.toString()))

        // Only the URL changes before submit.
        vm.formState.value = form.copy(url = server.url("/moved.m3u").toString())
        vm.submit()
        val state = withTimeout(10_000) { while (vm.submitState.value == null) { org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle(); kotlinx.coroutines.delay(20) }; vm.submitState.value }
        // No favourites, hidden items or schedules exist, so every relink count is zero.
        assertEquals("Success(relink=RelinkOutcome(favoritesRelinked=0, hiddenRelinked=0, schedulesRelinked=0, unmatched=[]))", state.toString())
        // The stored URL is compared with trailing slashes removed.
        assertEquals(server.url("/moved.m3u").toString().trimEnd('/'), repository.findPlaylist(id)!!.url)
    }
}
