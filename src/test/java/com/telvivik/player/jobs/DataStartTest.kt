/*
 * Runs the app's data jobs end to end under Robolectric. AppStart boots the application and its DI
 * component, and a class-wide MockWebServer answers as the backend by looking up "METHOD /path" in
 * a shared map. A per-test MockWebServer with ProviderPanel plays the IPTV provider. Each test
 * reaches the singletons through the component's providers, does one job, and checks what was
 * sent, through the received list, and what was kept in the database, DataStore or files. Backend
 * state is shared by the class: answers go back to the defaults and received is emptied after each
 * test, and stores that outlive a test's app are restored in finally blocks.
 */
package com.telvivik.player.jobs

import ads.AdConstants
import app.data.model.AccountState
import app.data.model.AppSettings
import app.data.model.BufferProfile
import app.data.model.ImportStep
import app.data.model.LoadSuccess
import app.data.model.Playlist
import app.data.model.PlaylistType
import app.device.DeviceInfo2
import com.telvivik.player.data.crash.CrashReportSender
import com.telvivik.player.data.network.Unavailable
import com.telvivik.player.data.playlist.InvalidPlaylistResult
import com.telvivik.player.data.playlist.ValidState
import com.telvivik.player.data.settings.SettingsRepository
import java.io.File
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import testsupport.AppStart
import testsupport.ProviderPanel

/**
 * The data side from the app's start (issues 3, 4, 5, 6, 8): TelviVikApp starts with its DI
 * component, the app's backend points at [backend] (a MockWebServer answering as the backend
 * does) and an IPTV provider is [server]. Each job goes through the singletons the app's screens
 * use, and the requests the app sends and what it keeps of the answers are checked.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
class DataStartTest {
    /** A request the backend received: method, path and body. */
    data class Received(val method: String, val path: String, val body: String)

    companion object {
        /**
         * One backend server serves the whole class; it is started in the class-level setup and
         * stopped in the class-level teardown.
         */
        val backend = MockWebServer()
        /**
         * A copy-on-write list, because the dispatcher appends from the server's thread while
         * tests read it from the test thread.
         */
        val received = CopyOnWriteArrayList<Received>()
        /** Answers by "METHOD /path"; a test may change one. */
        val answers = ConcurrentHashMap<String, String>()

        /**
         * Keys are the method and the encoded path; values are the JSON bodies returned. The
         * update check offers latestVersionCode 28 against currentVersionCode 27.
         */
        private val defaults = mapOf(
            "GET /service/api/app/configuration" to """{"configurationVersion":1,"featureFlags":{"renewReminder":"true"},"timing":{"renewReminderDays":"7,3,1"},"urls":{"renewUrl":"https://example.com/renew","whatsapp":"https://wa.me/10000000000","telegram":"https://t.me/telvivik_support"}}""",
            "GET /service/api/app/ads/config" to """{"enabled":true,"banner1":true,"banner2":true,"interstitial":false,"freq":30,"maxVideo":30,"ttl":900,"analytics":true}""",
            "GET /service/api/app/official-hosts" to """{"hosts":[]}""",
            "GET /service/api/app/playlist-config" to """{"overrides":[]}""",
            "GET /service/api/app/epg-config" to """{"active":false,"sources":[]}""",
            "GET /ip-api/json/" to """{"status":"success","city":"Lisbon","regionName":"Lisbon","lat":38.72,"lon":-9.14}""",
            "GET /open-meteo/v1/forecast" to """{"current":{"temperature_2m":21.4,"relative_humidity_2m":60,"is_day":1}}""",
            "POST /service/api/app/relay/config" to """{"ok":false,"reason":"NOT_A_TELVIVIK_ACCOUNT"}""",
            "POST /service/api/app/announcements/check" to """{"announcements":[{"id":"welcome-1","title":"Welcome to TelviVik","message":"Your player is ready.","type":"INFO","priority":"NORMAL","contentVersion":1,"dismissBehavior":"SHOW_ONCE","requiresAcknowledgement":true,"blocking":false,"dismissible":true,"actionLabel":"","actionDeepLink":"","media":[]}]}""",
            "POST /service/api/app/ads/request" to """{"campaignId":"stub-campaign","advertiserId":"stub","advertiser":"Stub advertiser","activity":"home","placement":"home_banner","adType":"BANNER","mediaType":"TEXT","title":"Stand-in ad","description":"Banner","durationSec":0,"frequencyCapMinutes":5}""",
            "POST /service/api/app/update/check" to """{"updateCheckEnabled":true,"checkIntervalHours":6,"latestVersion":"1.3.22","latestVersionCode":28,"minimumSupportedVersionCode":0,"releaseTitle":"TelviVik 1.3.22","releaseNotes":["Faster guide"],"priority":"NORMAL","downloadUrl":"http://127.0.0.1:9/telvivik-1.3.22.apk","sha256":"","fileSizeBytes":0,"serverTime":0,"currentVersionCode":27,"updateAvailable":true,"updateRequired":false}""",
        )

        @JvmStatic @BeforeClass
        fun backend() {
            // The defaults are loaded before the backend is pointed at, so the app's first
            // requests already find their answers.
            answers.putAll(defaults)
            AppStart.pointTheBackendAt(backend, object : Dispatcher() {
                override fun dispatch(request: RecordedRequest): MockResponse {
                    val path = request.requestUrl!!.encodedPath
                    // Every request is recorded before it is answered, including those with no
                    // entry, so request() can also wait for paths that get the fallback.
                    received += Received(request.method!!, path, request.body.readUtf8())
                    // Unmatched POSTs get {"ok":true} and unmatched GETs get 404.
                    val answer = answers["${request.method} $path"]
                        ?: return if (request.method == "POST") MockResponse().setBody("""{"ok":true}""") else MockResponse().setResponseCode(404)
                    return AppStart.json(answer)
                }
            })
        }

        @JvmStatic @AfterClass
        fun stopBackend() = AppStart.stopBackend(backend)
    }

    /**
     * The tests below ask this provider for /list.m3u, /epg.xml and Xtream logins at its root.
     */
    private val server = MockWebServer().apply { dispatcher = ProviderPanel() }
    private val start = AppStart(tv = true)
    /**
     * This is a getter, so each use reads the component of the current start.
     */
    private val component get() = start.component

    @After
    fun stop() {
        start.finish()
        server.shutdown()
        // The backend's answers go back to the defaults; what it got goes with the test.
        answers.clear()
        answers.putAll(defaults)
        received.clear()
    }

    /**
     * Reads rows straight from the app's Room database, joining each row's columns with "|" and
     * writing SQL nulls as "null"; a channel row reads, for example, "Stub News|News". The cursor
     * is closed by use.
     */
    private fun rows(sql: String): List<String> = component.databaseProvider.get().openHelper.readableDatabase.query(sql).use { c ->
        generateSequence { if (c.moveToNext()) (0 until c.columnCount).joinToString("|") { c.getString(it) ?: "null" } else null }.toList()
    }

    /** Waits until the backend received a request whose path ends with [path]. */
    private fun request(path: String, method: String = "POST", timeoutMs: Long = 20_000): Received {
        val deadline = System.currentTimeMillis() + timeoutMs
        while (true) {
            // Matching by path suffix lets callers leave out the "/service" prefix. The first
            // match wins, so an earlier identical request also satisfies a later wait.
            received.firstOrNull { it.method == method && it.path.endsWith(path) }?.let { return it }
            if (System.currentTimeMillis() > deadline) throw AssertionError("no $method $path; the backend got ${received.map { it.method + " " + it.path }}")
            // The main looper is paused, so it is advanced in 100 ms steps to let main-thread work
            // that sends requests run between checks.
            start.idle(100)
        }
    }

    /**
     * Runs [block] off the main thread while the main looper goes on: with the activity up, the
     * app's view models resume their work on it.
     */
    private fun <T> aside(block: suspend () -> T): T {
        // The block runs on IO so it can depend on main-thread work while waitUntil drives the
        // looper; runBlocking then only collects the finished result or rethrows its exception.
        val job = CoroutineScope(Dispatchers.IO).async { block() }
        start.waitUntil("the call returning") { job.isCompleted }
        return runBlocking { job.await() }
    }

    /**
     * Returns the saved playlist's id, and with epg = true the guide URL points at the provider's
     * /epg.xml.
     */
    private fun addM3u(epg: Boolean = false): Long = runBlocking {
        val playlists = component.playlistRepository.get()
        playlists.savePlaylist(
            Playlist(name = "Home", type = PlaylistType.M3U_URL, url = server.url("/list.m3u").toString(), epgUrl = if (epg) server.url("/epg.xml").toString() else null, isActive = true),
        )
    }

    @Test
    fun theDatabaseOpensAtVersion19WithTheMainProfile() {
        val db = component.databaseProvider.get()
        assertEquals(19, db.openHelper.readableDatabase.version)
        // Profile id 1 is the one that later tests switch back to in their finally blocks.
        assertEquals(listOf("1|Main"), rows("SELECT id, name FROM profiles"))
    }

    @Test
    fun anM3uUrlImportsWithItsProgressAndGuide() {
        val id = addM3u(epg = true)
        // Adding a playlist schedules its import through the sync controller, as the setup screens do.
        component.playlistSyncController.get().refresh(id)
        val bus = component.playlistStateBus.get()
        // The controller imports asynchronously, so the test waits on the state bus rather than on
        // the call.
        start.waitUntil("the import finishing") { bus.state.value.step == ImportStep.DONE }
        assertEquals(2, bus.state.value.channels)
        // Each row reads as "name|category": two channels in two categories.
        assertEquals(listOf("Late Show|Adult", "Stub News|News"), rows("SELECT name, categoryName FROM channels WHERE playlistId = $id ORDER BY name"))
        assertEquals(listOf("Adult", "News"), rows("SELECT name FROM categories WHERE playlistId = $id ORDER BY name"))
        // The import starts the guide of the list: its programme lands for the matched channel.
        start.waitUntil("a programme stored") { "Stub Now Show" in rows("SELECT title FROM programs WHERE playlistId = $id") }
    }

    @Test
    fun anM3uFileImports() = runBlocking {
        val picked = File(start.app.cacheDir, "picked.m3u")
        // The file holds one channel in group "Kids", so the import below counts 1 channel and 1
        // category.
        picked.writeText("#EXTM3U\n#EXTINF:-1 group-title=\"Kids\",Cartoons\nhttp://127.0.0.1/live/3.ts\n")
        // The file picker's content is copied into the app's playlist files, then imported.
        val saved = component.playlistFiles.get().copyUriToPlaylistFile(android.net.Uri.fromFile(picked))
        val playlists = component.playlistRepository.get()
        val id = playlists.savePlaylist(Playlist(name = saved.name, type = PlaylistType.M3U_FILE, url = saved.fileUrl, isActive = true))

        // Here refreshPlaylist imports before it returns, and account is null for an M3U file.
        assertEquals(LoadSuccess(channels = 1, categories = 1, account = null), playlists.refreshPlaylist(id))
        assertEquals(listOf("Cartoons|Kids"), rows("SELECT name, categoryName FROM channels WHERE playlistId = $id"))
    }

    @Test
    fun anXtreamLoginImportsLiveMoviesAndSeries() = runBlocking {
        val playlists = component.playlistRepository.get()
        val playlist = Playlist(name = "Panel", type = PlaylistType.XTREAM, url = server.url("/").toString(), username = "demo", password = "demo", isActive = true)
        val id = playlists.savePlaylist(playlist)

        // The Xtream refresh reports the account state from the panel's login.
        val result = playlists.refreshPlaylist(id) as LoadSuccess
        assertEquals(AccountState.ACTIVE, result.account!!.state)
        val bus = component.playlistStateBus.get()
        // Movies and series keep loading in the background, and updatingKinds becomes empty once
        // every kind is done.
        withTimeout(20_000) { bus.updatingKinds.first { it.isEmpty() } }
        // Uids carry the playlist id, with a "vod" or "series" prefix for those kinds, as in
        // "$id:vod:201"; ordering by kind then uid gives LIVE, SERIES, VOD.
        assertEquals(
            listOf("$id:101|LIVE|News", "$id:series:301|SERIES|Drama Series", "$id:vod:201|VOD|Action Films"),
            rows("SELECT uid, kind, categoryName FROM channels WHERE playlistId = $id ORDER BY kind, uid"),
        )
        // The account status the home reads: active, for the playlist as saved.
        assertEquals(AccountState.ACTIVE, component.accountCache.get().checkAccount(playlists.findPlaylist(id)!!).first)
    }

    @Test
    fun aPlaylistIsCheckedBeforeItIsSaved() = runBlocking {
        val check = component.hostResolver.get()
        // A list URL and Xtream credentials are each checked for a valid and an invalid case; a
        // wrong password must be refused.
        assertTrue(check.fetchHosts(server.url("/list.m3u").toString()) is ValidState)
        assertTrue(check.fetchHosts(server.url("/gone.m3u").toString()) is InvalidPlaylistResult)
        assertTrue(check.fetchServersFor(server.url("/").toString(), "demo", "demo") is ValidState)
        val refused = check.fetchServersFor(server.url("/").toString(), "demo", "wrong")
        // The failure message prints what came back, if it was not an invalid result.
        assertTrue(refused.toString(), refused is InvalidPlaylistResult)
        assertEquals(0, component.playlistRepository.get().getPlaylists())
    }

    @Test
    fun settingsAreReadBackAfterARestart() = runBlocking {
        val settings = component.settingsRepository.get()
        try {
            settings.save(AppSettings(bufferProfile = BufferProfile.HIGH, preferredAudioLang = "de", epgRefreshHours = 6))
            // A new repository over the same store, as the next start makes.
            val read = SettingsRepository(start.app, DeviceInfo2(start.app)).settings.first()
            assertEquals(listOf(BufferProfile.HIGH, "de", 6), listOf(read.bufferProfile, read.preferredAudioLang, read.epgRefreshHours))
        } finally {
            settings.save(AppSettings())
        }
    }

    @Test
    fun aProfileHasItsOwnPinAndBecomesTheWatchingOne() = runBlocking {
        val profiles = component.profileRepository2.get()
        // createProfile returns a Result, and getOrThrow fails the test at once if creation is
        // refused.
        val kid = profiles.createProfile("Kid", "blue", false).getOrThrow()
        profiles.setProfilePin(kid, "1234")
        // The wrong PIN is tried before the right one, so a check that accepts anything fails
        // here.
        assertFalse(profiles.verifyProfilePin(kid, "0000"))
        assertTrue(profiles.verifyProfilePin(kid, "1234"))
        assertEquals(listOf("Kid", "Main"), profiles.getAllProfiles().map { it.name }.sorted())
        // Switching makes it the watching profile.
        val switcher = component.profileSwitcher.get()
        try {
            assertTrue(switcher.loadProfileResult(kid).isSuccess)
            // awaitProfileId suspends until the holder has a profile id and then returns it.
            assertEquals(kid, component.profileStateHolder.get().awaitProfileId())
        } finally {
            // The active profile's store outlives this test's app.
            switcher.loadProfileResult(1L)
        }
    }

    @Test
    fun aBackupRestoresWhatWasRemovedSince() = runBlocking {
        val profiles = component.profileRepository2.get()
        // A second profile is made so that its removal can be seen.
        val kid = profiles.createProfile("Kid", "blue", false).getOrThrow()
        val backup = component.backupManager.get()
        // The storage settings' "back up" writes the file; "restore" reads it back.
        assertTrue(backup.readBackup().getOrThrow().exists)
        assertTrue(profiles.deleteProfile(kid).isSuccess)
        assertTrue(backup.writeBackup().isSuccess)
        assertEquals(listOf("Kid", "Main"), profiles.getAllProfiles().map { it.name }.sorted())
    }

    @Test
    fun aLockedCategoryIsKeptLockedWhileTheParentalLockIsOn() = runBlocking {
        val id = addM3u()
        component.playlistRepository.get().refreshPlaylist(id)
        // This is the category's row id, used as the filter's key below; single() fails if the
        // import made more than one "Adult".
        val adult = rows("SELECT id FROM categories WHERE playlistId = $id AND name = 'Adult'").single()
        // Locking a category for the watching profile, as the live browser does.
        component.profileRepository3.get().applyKidsFilter(1L, id, adult, "LIVE", true)
        val lock = component.parentalLockRepository.get()
        val settings = component.settingsRepository.get()
        try {
            settings.save(AppSettings(parentalEnabled = false))
            // With the parental switch off, nothing is reported locked even though the category is
            // locked.
            assertEquals(emptySet<String>(), lock.awaitLockedKeys())
            settings.save(AppSettings(parentalEnabled = true))
            assertEquals(setOf("$id\u001fAdult"), lock.awaitLockedKeys())
        } finally {
            // The settings store outlives this test's app.
            settings.save(AppSettings())
        }
    }

    @Test
    fun aHiddenCategoryLeavesTheChannelList() = runBlocking {
        val id = addM3u()
        component.playlistRepository.get().refreshPlaylist(id)
        // The hide editor hides the category for the watching profile.
        component.hideRepository.get().addScopedRule(id, "LIVE", "Adult")
        // findVisibleChannels applies the hide rules, and its limit of 100 is well above the
        // list's two channels.
        val visible = component.databaseProvider.get().channelDao().findVisibleChannels(id, "LIVE", 100).map { it.name }
        assertEquals(listOf("Stub News"), visible)
    }

    @Test
    fun theBackendsGuideSourcesFillWhatTheProvidersGuideLacks() {
        // The provider's guide is missing; the backend lists a guide for every audience.
        answers["GET /service/api/app/epg-config"] =
            """{"active":true,"sources":[{"id":"all-1","name":"Stub guide","url":"${server.url("/epg.xml")}","format":"XMLTV","priority":100,"audience":"ALL"}]}"""
        val id = runBlocking {
            // The playlist's own guide URL is /gone.xml, so a stored programme shows that the
            // backend's source at /epg.xml was used.
            component.playlistRepository.get().savePlaylist(
                Playlist(name = "Home", type = PlaylistType.M3U_URL, url = server.url("/list.m3u").toString(), epgUrl = server.url("/gone.xml").toString(), isActive = true),
            )
        }
        component.playlistSyncController.get().refresh(id)
        start.waitUntil("a programme stored") { "Stub Now Show" in rows("SELECT title FROM programs WHERE playlistId = $id") }
        // This confirms the guide config was fetched, after the programme has already arrived.
        request("/api/app/epg-config", method = "GET")
    }

    @Test
    fun theAppConfigIsFetchedAtTheStart() = runBlocking {
        // The app sends this on its own at the start, and the "/service/" prefix shows the backend
        // base path it uses.
        val sent = request("/api/app/configuration", method = "GET")
        assertTrue(sent.path, sent.path.startsWith("/service/"))
        // The config arrives asynchronously, so the flow is awaited until a renew URL is set
        // before it is read.
        withTimeout(20_000) { component.appConfigRepository.get().renew.first { it.renewUrl.isNotEmpty() } }
        val renew = component.appConfigRepository.get().renew.first()
        // The days string "7,3,1" comes back sorted ascending as [1, 3, 7], and renewReminder
        // "true" becomes enabled.
        assertEquals(listOf(true, "https://example.com/renew", listOf(1, 3, 7)), listOf(renew.enabled, renew.renewUrl, renew.days))
    }

    @Test
    fun announcementsAreCheckedAndAcknowledged() = runBlocking {
        // refresh(true) forces a fetch, and each item wraps the announcement together with its
        // acknowledgement state.
        val items = component.announcementManager.get().refresh(true)
        assertEquals(listOf("Welcome to TelviVik"), items.map { it.announcement.title })
        assertTrue(request("/api/app/announcements/check").body.contains("deviceId"))

        component.announcementRepository.get().acknowledge(items.single().announcement)
        val ack = request("/api/app/announcements/acknowledge").body
        assertTrue(ack, ack.contains("\"announcementId\":\"welcome-1\"") && ack.contains("\"action\":\"ACKNOWLEDGED\""))
        // A second forced fetch still reports it acknowledged, so the acknowledgement is kept on
        // the device.
        assertTrue(component.announcementManager.get().refresh(true).single().isAcknowledged)
    }

    @Test
    fun anAdIsRequestedForItsPlacement() = runBlocking {
        // The start fetches the ads config and keeps it for its TTL (the store outlives a test's
        // app): a forced refresh asks again.
        val ads = component.adRepository.get()
        ads.refreshConfig(true)
        request("/api/app/ads/config", method = "GET")
        // The banner unit is sent with the "home_banner" placement, as the body check shows.
        val ad = ads.requestAd(AdConstants.BANNER_UNIT)
        assertEquals("Stand-in ad", ad?.title)
        assertTrue(request("/api/app/ads/request").body.contains("\"placement\":\"home_banner\""))
    }

    @Test
    fun theTvHomeChecksForAnUpdate() {
        // A list has to be imported for the TV home to open on its channels.
        start.importM3u(server, path = "/list.m3u")
        start.launch().waitFor("Channels")
        val sent = request("/api/app/update/check").body
        // 27 is the version code this build reports, and it matches currentVersionCode in the
        // default answer.
        assertTrue(sent, sent.contains("\"versionCode\":27"))
        // The newer build is offered; one no newer than this build is not.
        val offered = aside { component.updateChecker.get().checkForUpdate(true) }
        assertEquals(28, (offered as app.update.AvailableState).decision.versionCode)
        // This edit is undone in stop(); the new answer offers build 27, the same as the running
        // one, and says no update is available.
        answers["POST /service/api/app/update/check"] = answers["POST /service/api/app/update/check"]!!
            .replace("\"latestVersionCode\":28", "\"latestVersionCode\":27").replace("\"updateAvailable\":true", "\"updateAvailable\":false")
        val none = aside { component.updateChecker.get().checkForUpdate(true) }
        assertFalse(none.toString(), none is app.update.AvailableState)
    }

    @Test
    fun aCrashIsSavedAndSent() = runBlocking {
        // The start installed the crash handler; a thread dies.
        Thread { throw IllegalStateException("boom in the test") }.apply { start(); join() }
        val crashes = File(start.app.filesDir, "crashes")
        // Each crash is one .json file under filesDir/crashes.
        assertEquals(1, crashes.listFiles { f -> f.name.endsWith(".json") }!!.size)

        // The next start sends what is queued.
        CrashReportSender(component.crashReporter.get())()
        val sent = request("/api/app/crash").body
        assertTrue(sent, sent.contains("boom in the test") && sent.contains("IllegalStateException"))
        assertEquals(0, crashes.listFiles { f -> f.name.endsWith(".json") }!!.size)
    }

    @Test
    fun theHeartbeatBeatsWhileTheAppIsInTheForeground() {
        start.launch()
        val beat = request("/api/app/heartbeat", timeoutMs = 30_000).body
        // The beat's appVersion has to be this build's version name.
        assertTrue(beat, beat.contains("\"appVersion\":\"1.3.21\""))
    }

    @Test
    fun aPlaylistOverrideFromTheBackendMovesThePlaylist() = runBlocking {
        // Waiting for the start's own fetch first means the edited answer below is read only by
        // the explicit sync.
        request("/api/app/playlist-config", method = "GET")
        val id = addM3u()
        component.playlistRepository.get().refreshPlaylist(id)
        // The provider's other name: the override moves the playlist there.
        val host = server.url("/").host
        // Both names reach the same provider, so the moved URL still works while its host differs.
        val other = if (host == "localhost") "127.0.0.1" else "localhost"
        answers["GET /service/api/app/playlist-config"] =
            """{"overrides":[{"id":7,"matchHost":"$host:${server.port}","newHost":"$other:${server.port}","newUsername":"","newPassword":""}]}"""
        // The refresh loop's next round.
        component.playlistOverrideSyncer.get().syncOverrides()
        val ack = request("/api/app/playlist-config/ack").body
        assertTrue(ack, ack.contains("\"id\":7") && ack.contains("\"status\":\"APPLIED\""))
        // Only the host changes; the port and the path /list.m3u are kept.
        assertEquals("http://$other:${server.port}/list.m3u", component.playlistRepository.get().findPlaylist(id)!!.url)
    }

    @Test
    fun theHomeWeatherComesFromTheLocationAndForecastServices() = runBlocking {
        // The home header's provider locates the device by its address, then asks for the forecast
        // (a refresh asks again even when the store, which outlives a test's app, holds one).
        val provider = component.weatherProvider.get()
        // refresh() asks again; the test waits for the forecast request and then for the first
        // non-null weather.
        provider.refresh()
        request("/open-meteo/v1/forecast", method = "GET")
        val weather = withTimeout(20_000) { provider.weather.filterNotNull().first() }
        assertEquals("Lisbon", weather.city)
        // The default forecast's 21.4 appears as "21°" in the weather's text.
        assertTrue(weather.toString(), weather.toString().contains("21°"))
    }

    @Test
    fun theRelayIsAskedOfTheBackend() = runBlocking {
        val id = addM3u()
        component.playlistRepository.get().refreshPlaylist(id)
        // The network settings' "secure connection" switch.
        val state = component.relayController.get().evaluateRelayState(lookupUrl = null, isConnect = true)
        // The default answer, ok false with a reason, becomes Unavailable carrying that reason.
        assertEquals("NOT_A_TELVIVIK_ACCOUNT", (state as Unavailable).reason)
        val sent = request("/api/app/relay/config").body
        assertTrue(sent, sent.contains(server.url("/").host))
    }

    @Test
    fun channelsArePagedSearchedAndFavouritedAndKeepTheirProgress() = runBlocking {
        val id = addM3u()
        component.playlistRepository.get().refreshPlaylist(id)
        // The repository the live browser, search and favourites screens read.
        val channels = component.accountRepository.get()
        assertEquals(listOf("Stub News"), channels.loadCategoryPage("LIVE", "$id\u001fNews", 10, 0).map { it.name })
        assertEquals(emptyList<String>(), channels.loadCategoryPage("LIVE", "$id\u001fNews", 10, 1).map { it.name })
        // Search ignores case: "late" finds "Late Show", and "ew" matches inside "News".
        assertEquals(listOf("Late Show"), channels.search("LIVE", "late", 10).map { it.name })
        assertEquals(listOf("News"), channels.searchCategories("LIVE", "ew", 10).map { it.name })
        // The favourite toggle of a category, for the watching profile.
        channels.setCategoryFavorite("LIVE", "$id\u001fNews", true)
        assertEquals(listOf("News"), rows("SELECT name FROM categories WHERE playlistId = $id AND isFavorite = 1"))
        // favoriteCategories emits a list, and the one category marked above is expected in it.
        assertEquals(1, channels.favoriteCategories("LIVE").first().size)
        // The players keep the position of what was watched.
        val content = component.contentRepository.get()
        val uid = rows("SELECT uid FROM channels WHERE name = 'Stub News'").single()
        // This saves 30 s into 60 s with no second key (null), stored under the channel's uid.
        content.saveProgress(30_000, 60_000, null, uid)
        assertEquals(listOf(30_000L, 60_000L), content.getProgress(uid)!!.let { listOf(it.positionMs, it.durationMs) })
        content.deleteProgress(uid, null)
        assertEquals(null, content.getProgress(uid))
    }

    @Test
    fun aFavouriteChannelStaysAFavouriteAfterARefresh() = runBlocking {
        val playlists = component.playlistRepository.get()
        val id = addM3u()
        playlists.refreshPlaylist(id)
        // The live player's favourite toggle, for the watching profile.
        val channels = component.accountRepository.get()
        channels.setFavorite(rows("SELECT uid FROM channels WHERE name = 'Stub News'").single(), true)
        // allFavoriteChannels takes a limit of 10 and the LIVE kind.
        assertEquals(listOf("Stub News"), channels.allFavoriteChannels(10, "LIVE").first().map { it.name })
        // The refresh replaces the channel rows; the profile's favourite comes back on the new ones.
        playlists.refreshPlaylist(id)
        assertEquals(listOf("Stub News"), channels.allFavoriteChannels(10, "LIVE").first().map { it.name })
    }

    @Test
    fun aPlaylistIsEditedDisabledAndRefreshed() = runBlocking {
        val playlists = component.playlistRepository.get()
        val first = addM3u()
        val second = playlists.savePlaylist(Playlist(name = "Other", type = PlaylistType.M3U_URL, url = server.url("/list.m3u").toString(), isActive = true))
        // observeSettings lists the playlists by name, and disabled ones drop out below.
        assertEquals(listOf("Home", "Other"), playlists.observeSettings().first().map { it.name })
        // The playlist editor's save, then its switch.
        playlists.editPlaylist(playlists.findPlaylist(first)!!.copy(name = "Living room"))
        playlists.setEnabled(second, false)
        assertEquals(listOf("Living room"), playlists.observeSettings().first().map { it.name })
        // updateAll counts only the enabled playlist, one of the two here.
        assertEquals(1, playlists.updateAll())
        // Its refresh imports what the list holds now.
        assertEquals(LoadSuccess(channels = 2, categories = 2, account = null), playlists.refreshPlaylist(first))
        // No playlist has id 99, so the refresh gives LoadError.
        assertTrue(playlists.refreshPlaylist(99) is app.data.model.LoadError)
    }

    @Test
    fun recentSearchesAreKeptPerKindAndProfile() = runBlocking {
        val recents = component.localChannelStore.get()
        try {
            // Queries are trimmed, blank ones are ignored, and a repeat that differs only in case
            // replaces the older entry at the front: "  long road ", "sea", then "Long Road" leave
            // ["Long Road", "sea"].
            recents.addRecent("VOD", "  long road ", null)
            recents.addRecent("VOD", "sea", null)
            recents.addRecent("VOD", "Long Road", null)
            recents.addRecent("VOD", "   ", null)
            assertEquals(listOf("Long Road", "sea"), recents.observeRecents("VOD").first().map { it.q })
            assertEquals(emptyList<String>(), recents.observeRecents("LIVE").first().map { it.q })
            // Another watching profile has its own.
            val kid = component.profileRepository2.get().createProfile("Kid", "blue", false).getOrThrow()
            // Switching the watching profile changes which recents the flow reads.
            component.profileSwitcher.get().loadProfileResult(kid)
            assertEquals(emptyList<String>(), recents.observeRecents("VOD").first().map { it.q })
        } finally {
            // The active profile and the recents store outlive this test's app.
            component.profileSwitcher.get().loadProfileResult(1L)
            // clearKind removes the VOD recents written here.
            recents.clearKind("VOD")
        }
    }

    @Test
    fun aCategoryIsRenamedInTheArrangeEditor() = runBlocking {
        val id = addM3u()
        component.playlistRepository.get().refreshPlaylist(id)
        // The arguments are profile 1, the playlist, kind LIVE, the old name and the new name.
        component.channelArranger.get().renameCategory(1L, id, "LIVE", "News", "Headlines")
        // The rename shows up asynchronously, so the category flow is awaited until "Headlines"
        // appears.
        val names = withTimeout(20_000) { component.accountRepository.get().categories("LIVE").first { list -> list.any { it.name == "Headlines" } } }
        assertEquals(listOf("Adult", "Headlines"), names.map { it.name }.sorted())
    }

    @Test
    fun anAdShownIsNotAskedForAgainWithinItsCap() = runBlocking {
        val ads = component.adRepository.get()
        ads.refreshConfig(true)
        val ad = ads.requestAd(AdConstants.BANNER_UNIT)!!
        // Shown: its campaign's cap (5 minutes) holds it back, also from the cache.
        ads.trackImpression(ad)
        // The cap is frequencyCapMinutes 5 from the default ad answer.
        assertEquals(null, ads.requestAd(AdConstants.BANNER_UNIT))
    }

    @Test
    fun anUpdateIsVerifiedBeforeItIsOfferedForInstall() {
        val updates = component.updateManager.get()
        // Version code 28 names the APK file used further down, and the first download URL is
        // plain http.
        val decision = app.update.UpdateDecision(
            false, "1.3.22", 28, "TelviVik 1.3.22", emptyList(), "http://127.0.0.1:9/telvivik-1.3.22.apk", "", "0".repeat(64), 0L,
            app.update.UpdatePriority.NORMAL, null,
        )
        // A plain-http download is refused before anything is fetched.
        updates.enqueueDownload(decision, false)
        start.waitUntil("the download settling") { updates.state.value is app.update.FailedState }
        assertEquals(app.update.DownloadFailure.INSECURE_URL, (updates.state.value as app.update.FailedState).reason)
        // An APK left by an earlier run is checked first: a wrong checksum refuses it and removes it.
        val files = component.updateFiles.get()
        // The file for build 28 is written before the https attempt, so the manager checks it
        // before fetching anything.
        files.getApkFile(28).writeText("not an android package")
        updates.startDownloadIfIdle(decision.copy(downloadUrl = "https://127.0.0.1:9/telvivik-1.3.22.apk"))
        start.waitUntil("the check settling") {
            (updates.state.value as? app.update.FailedState)?.reason == app.update.DownloadFailure.CHECKSUM_MISMATCH
        }
        // findDownloadedApk(28, 0) gives null because the rejected file was removed.
        assertEquals(null, files.findDownloadedApk(28, 0))
    }

    @Test
    fun aRenewReminderShowsForAnEndingAccountUntilItIsDismissed() = runBlocking {
        val playlists = component.playlistRepository.get()
        val id = playlists.savePlaylist(Playlist(name = "Panel", type = PlaylistType.XTREAM, url = server.url("/").toString(), username = "demo", password = "demo", isActive = true))
        playlists.refreshPlaylist(id)
        // The account ends in 30 days: no reminder with the backend's days "7,3,1", one with "30,7,3,1".
        val renew = component.renewDismissalRepository.get()
        val config = component.appConfigRepository.get()
        // The start's config, with days [1, 3, 7], is awaited before checking that no notice
        // shows.
        withTimeout(20_000) { config.renew.first { it.days == listOf(1, 3, 7) } }
        assertEquals(null, renew.notice.first())
        answers["GET /service/api/app/configuration"] = answers["GET /service/api/app/configuration"]!!.replace("\"7,3,1\"", "\"30,7,3,1\"")
        // fetchAppConfig reads the edited answer, and day 30 now matches the account's 30
        // remaining days, giving a notice with step 30.
        config.fetchAppConfig()
        val item = withTimeout(20_000) { renew.notice.filterNotNull().first() }
        assertEquals(listOf(id, "Panel", 30), listOf(item.id, item.name, item.step))
        // renew(item) clears the notice for the playlist.
        renew.renew(item)
        assertEquals(null, renew.notice.first())
    }

    @Test
    fun theTvHomeShowsItsCardsByTheirStringIds() {
        start.importM3u(server, path = "/list.m3u")
        // The downloads card (2131689702).
        start.launch().waitFor("Downloads")
        // The home must not show a "Summary" card, and the visible texts are printed if it does.
        assertFalse(start.texts().toString(), start.shows("Summary"))
    }

    /**
     * An update APK is handed to the system installer only when it is signed with the app's own certificate.
     * Robolectric's package manager can't read an APK's v2 signature block on this JVM (its file mapping needs
     * java.nio's private DirectByteBuffer), so the test gives it the archive's package info as the device's parser
     * reads it: this package, build 28, and a signer.
     */
    @Test
    fun anUpdateSignedWithTheAppsCertificateOpensTheInstaller() {
        val pm = org.robolectric.Shadows.shadowOf(start.app.packageManager)
        // Builds a SigningInfo with one current certificate and, when given, the past certificates
        // of a key rotation.
        fun signer(cert: String, vararg past: String) = android.content.pm.SigningInfo().also {
            org.robolectric.Shadows.shadowOf(it).setSignatures(arrayOf(android.content.pm.Signature(cert)))
            if (past.isNotEmpty()) org.robolectric.Shadows.shadowOf(it).setPastSigningCertificates(past.map { android.content.pm.Signature(it) }.toTypedArray())
        }
        // The installed app's own signer, which the verifier compares the APK against.
        pm.getInternalMutablePackageInfo(start.app.packageName).signingInfo = signer("0a0b0c")
        pm.setCanRequestPackageInstalls(true)
        val apk = component.updateFiles.get().getApkFile(28).apply { writeText("TelviVik 1.3.22") }
        // The package manager reports this package info for the APK's path, as the archive parser
        // would: this package, build 28 and the given signer.
        fun signedBy(cert: String, vararg past: String) = pm.setPackageArchiveInfo(apk.path, android.content.pm.PackageInfo().apply {
            packageName = start.app.packageName
            longVersionCode = 28
            signingInfo = signer(cert, *past)
        })
        signedBy("0d0e0f")
        // A different certificate with no history fails verification.
        assertFalse(component.apkVerifier.get().verify(apk, "", 28, apk.length()).ok)
        // A key rotated from the app's certificate: one signer whose history holds the app's certificate.
        signedBy("0d0e0f", "0a0b0c", "0d0e0f")
        assertTrue(component.apkVerifier.get().verify(apk, "", 28, apk.length()).ok)
        // The APK is signed with the app's certificate again, so installUpdate can pass
        // verification and launch the installer.
        signedBy("0a0b0c")
        val updates = component.updateManager.get()
        updates.installUpdate(app.update.UpdateDecision(false, "1.3.22", 28, "TelviVik 1.3.22", emptyList(),
            "https://127.0.0.1:9/telvivik-1.3.22.apk", "", "", apk.length(), app.update.UpdatePriority.NORMAL, null))
        // The install runs asynchronously, so the test waits until an activity has been started.
        start.waitUntil("the installer opening") { org.robolectric.Shadows.shadowOf(start.app).peekNextStartedActivity() != null }
        val install = org.robolectric.Shadows.shadowOf(start.app).nextStartedActivity
        assertEquals(android.content.Intent.ACTION_VIEW, install.action)
        assertEquals("application/vnd.android.package-archive", install.type)
    }
}
