/*
 * Runs settings journeys on the TV layout, plus one on the handheld layout. Most tests call hub,
 * which imports a one-channel M3U from the per-test server, launches, waits for the home, clicks
 * Renew and opens a named section. A second per-test server stands in for the backend and outside
 * services once backendAnswers points the backend system property at it. The After hook finishes
 * the app, shuts both servers, points the backend at this machine again and clears the host and
 * settings stores, so values written by one test never reach the next app. Assertions read the
 * first value the settings repository emits, through the settings getter.
 */
package com.telvivik.player.jobs

import android.content.ClipboardManager
import android.content.Context
import app.data.model.BufferProfile
import app.data.model.DnsProvider
import java.security.MessageDigest
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import androidx.datastore.preferences.core.edit
import com.telvivik.player.data.local.entity.RecordingEntity
import com.telvivik.player.data.playlist.HostStoreKeys
import com.telvivik.player.data.playlist.hostStore
import com.telvivik.player.data.settings.dataStore
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import app.data.model.Playlist
import app.data.model.PlaylistType
import testsupport.AppStart
import testsupport.ProviderPanel

/**
 * The settings jobs from the app's start: the TV home's renew button opens the settings hub
 * (settings/account), whose sections, pages and editors are then used as a user does.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
class SettingsStartTest {
    companion object {
        /**
         * Before any app in the class is built, the backend is pointed at this machine.
         */
        @JvmStatic @BeforeClass fun backend() = AppStart.pointTheBackendAtThisMachine()
    }

    private val server = MockWebServer()
    private var start = AppStart(tv = true)
    /**
     * Set by hub from importM3u. Tests compare relinked channel uids and hidden categories against
     * it.
     */
    private var playlistId = 0L

    /** The app's backend and outside services (BackendOverride), answered here for the network jobs. */
    private val backend = MockWebServer()

    @After
    fun stop() {
        start.finish()
        server.shutdown()
        backend.shutdown()
        // Undoes any backend address that backendAnswers set through the system property.
        AppStart.pointTheBackendAtThisMachine()
        // The stores outlive this test's app, and the next app reads them as it starts: what a test set (the DNS provider, say) goes.
        runBlocking { for (store in listOf(start.app.hostStore, start.app.dataStore)) store.edit { it.clear() } }
    }

    /** Imports a one-channel playlist, starts the TV app and opens the settings hub from the home. */
    private fun hub(section: String): AppStart {
        // The channel's URL is on loopback where nothing answers; these tests never play it.
        server.enqueue(MockResponse().setBody("#EXTM3U\n#EXTINF:-1 tvg-id=\"news.stub\" group-title=\"News\",Stub News\nhttp://127.0.0.1/live/1.ts\n"))
        playlistId = start.importM3u(server)
        // Waits for Channels and idles before clicking Renew, so the home has loaded before the
        // hub opens.
        return start.launch().waitFor("Channels").also { it.idle(1000) }.click("Renew").waitFor("Playlists").click(section)
    }

    /** Points the backend setting at [backend], which answers [answers] by path (404 otherwise), and keeps what it is sent. */
    private fun backendAnswers(vararg answers: Pair<String, MockResponse>) {
        // Matches by path prefix, and the first pair whose prefix matches wins.
        backend.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) =
                answers.firstOrNull { request.path!!.startsWith(it.first) }?.second ?: MockResponse().setResponseCode(404)
        }
        // The property is set after the dispatcher, so the first request already finds an answer.
        System.setProperty("telvivik.backend.url", backend.url("/").toString())
    }

    /**
     * Each read takes the current first emission, so tests idle or wait before reading a value
     * they have just set.
     */
    private val settings get() = runBlocking { start.component.settingsRepository.get().getSettings().first() }

    @Test
    fun theHubOpensEachSection() {
        hub("Playlists").waitFor("Test").waitFor("Add playlist")
        start.click("Player").waitFor("Balanced")
        start.click("Parental").waitFor("No PIN set")
        start.click("About").waitFor("Copy support info")
        start.click("General").waitFor("Profiles")
    }

    /** The Account section (where the home's renew button leads) shows the Xtream login and the days its subscription has left. */
    @Test
    fun theAccountSectionShowsTheXtreamLoginsDaysLeft() {
        val panel = ProviderPanel()
        // Sets the expiry 40 days ahead, 86,400 seconds times 40, in epoch seconds, which the
        // account screen must show as 40 days.
        val expiry = System.currentTimeMillis() / 1000 + 86_400 * 40
        start.importXtream(server, panel = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) =
                if (request.requestUrl!!.encodedPath == "/player_api.php" && request.requestUrl!!.queryParameter("action") == null)
                    MockResponse().setBody("""{"user_info":{"auth":1,"status":"Active","exp_date":"$expiry","max_connections":"2","active_cons":"0"},"server_info":{"timezone":"UTC"}}""")
                else panel.dispatch(request)
        })
        start.launch().waitFor("Channels").also { it.idle(1000) }.click("Renew").waitFor("Playlists").click("Account")
        start.waitFor("demo").waitFor("Expires in 40 days")
    }

    @Test
    fun aBufferProfilePickedInThePlayerSectionReachesThePlayerSetting() {
        // Picking "Stable" must store HIGH as the buffer profile.
        hub("Player").click("Balanced").click("Stable").idle(500)
        assertEquals(BufferProfile.HIGH, settings.bufferProfile)
        // The player factory builds every player from the setting it follows.
        start.waitUntil("the player setting following") { start.component.playbackFactory.get().config.bufferProfile == BufferProfile.HIGH }
    }

    @Test
    fun theDiagnosticsProbeTheConnectionThroughTheBackendSetting() {
        // Answers the connectivity probe path with 204 and every other path with 404.
        backendAnswers("/gstatic/generate_204" to MockResponse().setResponseCode(204))
        hub("Player").click("Run diagnostics").waitFor("Internet connection").waitFor("Connection looks stable")
        // Keeps only the probe requests and checks that the probe used HEAD.
        val probes = List(backend.requestCount) { backend.takeRequest() }.filter { it.path == "/gstatic/generate_204" }
        assertEquals("HEAD", probes.first().method)
    }

    /** The relay asks the app's backend (set up at the app's start: this machine, where nothing answers) and shows why it stays off. */
    @Test
    fun theRelaySwitchAsksTheBackendAndShowsItsAnswer() {
        // Nothing answers at this machine's backend, so the relay stays off and shows the error
        // message.
        hub("Player").waitFor("Relay off").click("Use relay").waitFor("Could not reach the Brightwave server. Try again later.")
        assertFalse(start.component.networkConfig.get().isRelayRunning())
    }

    @Test
    fun theServerListOpensFromTheNetworkSettingsAndChecksTheServers() {
        // An Xtream panel, and the backend's official servers as the app keeps them: that panel.
        server.dispatcher = ProviderPanel()
        // The trailing slash is trimmed so the stored server URL and the playlist URL are the same
        // string.
        val url = server.url("/").toString().trimEnd('/')
        runBlocking {
            val playlists = start.component.playlistRepository.get()
            playlists.refreshPlaylist(playlists.savePlaylist(Playlist(name = "Panel", type = PlaylistType.XTREAM, url = url, username = "demo", password = "demo", isActive = true)))
            // Writes the host store as if the official server list had just been fetched: one
            // server whose URL and host are the stub panel, with FETCHED_AT set to now.
            start.app.hostStore.edit {
                it[HostStoreKeys.HOSTS] = server.hostName
                it[HostStoreKeys.SERVERS] = """[{"id":"1","name":"Stub panel","url":"$url","host":"${server.hostName}","mode":"DIRECT","priority":1}]"""
                it[HostStoreKeys.FETCHED_AT] = System.currentTimeMillis() / 1000
            }
        }
        start.launch().waitFor("Channels").also { it.idle(1000) }.click("Renew").waitFor("Playlists").click("Player")
        // The first commit's server list (renderServerList) lists the official servers.
        start.click("Servers").waitFor("Stub panel")
        // The health check probes the server and shows its answer time.
        start.waitUntil("the server's latency showing") { start.texts().any { it.matches(Regex("\\d+ ms")) } }
        start.waitFor("Try now")
        // The check time and the in-use badge.
        start.waitUntil("the check time showing") { start.texts().any { it.startsWith("Checked ") } }.waitFor("In use")
    }

    @Test
    fun aRecordingWhoseChannelLeftIsRelinkedInTheRepairPage() {
        // Reaches the DAO through the component so a row can be seeded before the UI opens.
        val recordings = app.di.ApplicationComponent.scheduleDao(start.component)
        val id = runBlocking {
            // The channel uid names a channel absent from the library, and both times lie far in
            // the future, so the row stays a pending schedule that needs relinking.
            recordings.saveRecording(RecordingEntity(channelUid = "9:gone", channelName = "Old News", title = "Evening news",
                startEpochSec = 4_000_000_000, stopEpochSec = 4_000_003_600, status = "NEEDS_RELINK", recordingType = "SCHEDULED"))
        }
        // Types "Stub" into the first text field to filter the channels offered for the relink.
        hub("Playlists").click("Repair").waitFor("Was on \u201cOld News\u201d").click("Relink").type(0, "Stub")
        start.click("Stub News").waitFor("Schedule relinked to Stub News")
        val relinked = runBlocking { recordings.getRecordingById(id) }!!
        assertEquals("SCHEDULED", relinked.status)
        // The relinked uid must start with the imported playlist's id and a colon.
        assertTrue(relinked.channelUid.startsWith("$playlistId:"))
    }

    /** The System page reads the device's network status through the first-commit CoroutineRunner and shows its rows. */
    @Test
    fun theSystemPageShowsTheNetworkStatus() {
        hub("Player").click("System").waitFor("VPN")
    }

    @Test
    fun theNetworkSectionStoresTheDnsProvider() {
        hub("Player").click("System").click("Cloudflare").idle(500)
        assertEquals(DnsProvider.CLOUDFLARE, settings.network.dnsProvider)
    }

    @Test
    fun aNewPinIsEnteredTwiceAndStoredAsItsHash() {
        hub("Parental").click("Set PIN").type(0, "2468").click("OK").type(0, "2468").click("OK").waitFor("PIN saved")
        // Computes the hex SHA-256 of the PIN, two lowercase digits per byte. The settings must
        // store this instead of the PIN itself.
        val hash = MessageDigest.getInstance("SHA-256").digest("2468".toByteArray()).joinToString("") { "%02x".format(it) }
        assertEquals(hash, settings.parentalPinHash)
        // Changing the PIN with a wrong current one must be refused.
        start.waitFor("PIN lock is on").click("Change PIN").type(0, "1111").click("OK").waitFor("Wrong PIN")
    }

    @Test
    fun aPlaylistDeletedInThePlaylistsSectionLeavesTheLibrary() {
        hub("Playlists").waitFor("Test").click("Delete").idle(500)
        assertEquals(0, runBlocking { start.component.playlistRepository.get().getPlaylists() })
    }

    @Test
    fun aboutClearsTheCacheAndCopiesTheSupportInfo() {
        hub("About").click("Clear cache").waitFor("Cache cleared")
        start.click("Copy support info").waitFor("Support info copied")
        val clip = (start.app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!
        // The copied support text must include the recent-errors section.
        assertTrue(clip.getItemAt(0).text.contains("Recent errors:"))
    }

    @Test
    fun aBackupSavedInAboutIsRestored() {
        hub("About").click("Back up now").waitFor("Backup saved")
        assertTrue(start.component.backupManager.get().getBackupFile().exists())
        val repository = start.component.settingsRepository.get()
        // LOW is saved after the backup, so a restore must bring back the backup's NORMAL.
        runBlocking { repository.save(repository.getSettings().first().copy(bufferProfile = BufferProfile.LOW)) }
        // The restore puts every playlist back on the restored profile, which restarts the app's content.
        start.click("Restore backup").waitFor("Channels")
        // Polled because the restore restarts the app's content before the settings read back.
        start.waitUntil("the backup's settings coming back") { settings.bufferProfile == BufferProfile.NORMAL }
    }

    @Test
    fun aCategoryHiddenInTheEditorLeavesTheLiveBrowser() {
        // Re-queries the live categories each time it is called, so the checks before and after
        // hiding see fresh data.
        val liveCategories = { runBlocking { start.component.accountRepository.get().categories("LIVE").first() }.map { it.name } }
        hub("Playlists").waitFor("Test")
        assertTrue("News" in liveCategories())
        // Clicking the category in the editor switches it to Hidden.
        start.click("Channels").waitFor("News").click("News").waitFor("Hidden")
        val news = runBlocking { start.component.hideRepository.get().observeCategories(playlistId, "LIVE").first() }.first { it.name == "News" }
        // Hiding is checked both in the hide repository and in the live browser's category list.
        assertFalse(news.state.isVisible())
        assertFalse("News" in liveCategories())
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp-port-xxhdpi")
    fun theHandheldSettingsOpenTheServerList() {
        // Replaces the default TV app with a handheld one; the After hook finishes this
        // replacement.
        start = AppStart(tv = false)
        server.enqueue(MockResponse().setBody("#EXTM3U\n#EXTINF:-1 group-title=\"News\",Stub News\nhttp://127.0.0.1/live/1.ts\n"))
        start.importM3u(server)
        start.launch().waitFor("Search your library")
        start.click("Settings").click("Servers").waitFor("Server status")
    }

    @Test
    fun aPlaylistRenamedInItsEditPageIsSaved() {
        hub("Playlists").waitFor("Test").click("Edit").waitFor("Name").type(0, "Renamed")
        // Saving checks and refreshes the playlist from its address again.
        repeat(2) { server.enqueue(MockResponse().setBody("#EXTM3U\n#EXTINF:-1 group-title=\"News\",Stub News\nhttp://127.0.0.1/live/1.ts\n")) }
        start.click("Save").waitFor("Playlists").waitFor("Renamed")
        val names = runBlocking { start.component.playlistRepository.get().observePlaylistSummaries().first() }.map { it.name }
        assertEquals(listOf("Renamed"), names)
    }

    @Test
    fun aNewProfileWithAPinAppearsInWhoIsWatchingAndItsPinIsAsked() {
        hub("General").click("Profiles").waitFor("New profile").click("New profile").idle(500)
        // Field 0 takes the name and field 1 the PIN.
        start.type(0, "Kid").type(1, "4321").click("Save")
        // The name shows in its field at once: the profile is there once it is saved.
        val saved = { runBlocking { start.component.profileRepository2.get().profiles.first() }.firstOrNull { it.name == "Kid" } }
        // The wait ends only once the profile is saved and the Save button has gone.
        start.waitUntil("the profile saved") { saved() != null }.waitGone("Save")
        val kid = saved()!!
        // Picking it asks its PIN: a wrong one is refused; the right one switches to it, and the
        // app's content restarts on the new profile's home.
        start.click("Kid").waitFor("Enter the PIN for Kid").type(0, "1111").click("OK").waitFor("Wrong PIN")
        // The finally block switches back to profile 1 even if the switch fails, because the
        // active profile's store outlives this app.
        try {
            start.type(0, "4321").click("OK").waitFor("Channels")
            start.waitUntil("the switch to Kid") { runBlocking { start.component.profileStateHolder.get().id.first() } == kid.id }
        } finally {
            // The active profile's store outlives this test's app.
            runBlocking { start.component.profileSwitcher.get().loadProfileResult(1L) }
        }
    }

    /** Each row of the player pane sets what its title names: the DNS provider, the reconnect on drop. */
    @Test
    fun thePlayerPaneRowsSetWhatTheirTitlesName() {
        hub("Player").click("DNS provider").click("Cloudflare").idle(500)
        assertEquals(DnsProvider.CLOUDFLARE, settings.network.dnsProvider)
        // Reads the current value so the toggle can be checked as its negation.
        val reconnect = settings.network.reconnectOnDrop
        start.click("Reconnect on drop").idle(500)
        assertEquals(!reconnect, settings.network.reconnectOnDrop)
    }

    /** "Manage profiles" in who-is-watching asks the parents' PIN for a pick, and switches to no profile. */
    @Test
    fun manageProfilesAsksTheParentsPin() {
        hub("General")
        runBlocking { start.component.profileRepository2.get().createProfile("Guest", "", false) }
        start.click("Profiles").waitFor("Guest")
        val repository = start.component.settingsRepository.get()
        val hash = MessageDigest.getInstance("SHA-256").digest("2468".toByteArray()).joinToString("") { "%02x".format(it) }
        // The parent PIN is set only after the hub has opened, by saving a copy of the current
        // settings with its hash.
        runBlocking { repository.save(repository.getSettings().first().copy(parentalPinHash = hash)) }
        val active = runBlocking { start.component.profileStateHolder.get().id.first() }
        start.click("Manage profiles").click("Guest").waitFor("Enter the parent PIN").type(0, "1111").click("OK").waitFor("Wrong PIN")
        start.type(0, "2468").click("OK").waitGone("Enter the parent PIN")
        // The active profile must still be the one read before the PIN prompt.
        assertEquals(active, runBlocking { start.component.profileStateHolder.get().id.first() })
    }
}
