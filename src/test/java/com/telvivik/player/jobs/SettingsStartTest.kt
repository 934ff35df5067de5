package com.telvivik.player.jobs

import android.content.ClipboardManager
import android.content.Context
import app.data.model.BufferProfile
import app.data.model.DnsProvider
import java.security.MessageDigest
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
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
import testsupport.AppStart

/**
 * Issue 12's jobs from the app's start: the TV home's renew button opens the settings hub
 * (settings/account), whose sections, pages and editors are then used as a user does.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
class SettingsStartTest {
    companion object {
        @JvmStatic @BeforeClass fun backend() = AppStart.pointTheBackendAtThisMachine()
    }

    private val server = MockWebServer()
    private var start = AppStart(tv = true)
    private var playlistId = 0L

    @After
    fun stop() {
        start.finish()
        server.shutdown()
        androidx.work.impl.WorkManagerImpl.setDelegate(null)
    }

    /** Imports a one-channel playlist, starts the TV app and opens the settings hub from the home. */
    private fun hub(section: String): AppStart {
        server.enqueue(MockResponse().setBody("#EXTM3U\n#EXTINF:-1 tvg-id=\"news.stub\" group-title=\"News\",Stub News\nhttp://127.0.0.1/live/1.ts\n"))
        playlistId = start.importM3u(server)
        return start.launch().waitFor("Channels").click("Renew").waitFor("Playlists").click(section)
    }

    private val settings get() = runBlocking { start.component.settingsRepository.get().getSettings().first() }

    @Test
    fun theHubOpensEachSection() {
        hub("Playlists").waitFor("Test").waitFor("Add playlist")
        start.click("Player").waitFor("Balanced")
        start.click("Parental").waitFor("No PIN set")
        start.click("About").waitFor("Copy support info")
        start.click("General").waitFor("Profiles")
    }

    @Test
    fun aBufferProfilePickedInThePlayerSectionReachesThePlayerSetting() {
        hub("Player").click("Balanced").click("Stable").idle(500)
        assertEquals(BufferProfile.HIGH, settings.bufferProfile)
    }

    @Test
    fun theNetworkSectionStoresTheDnsProvider() {
        hub("Player").click("System").click("Cloudflare").idle(500)
        assertEquals(DnsProvider.CLOUDFLARE, settings.network.dnsProvider)
    }

    @Test
    fun aNewPinIsEnteredTwiceAndStoredAsItsHash() {
        hub("Parental").click("Set PIN").type(0, "2468").click("OK").type(0, "2468").click("OK").waitFor("PIN saved")
        val hash = MessageDigest.getInstance("SHA-256").digest("2468".toByteArray()).joinToString("") { "%02x".format(it) }
        assertEquals(hash, settings.parentalPinHash)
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
        assertTrue(clip.getItemAt(0).text.contains("Recent errors:"))
    }

    @Test
    fun aBackupSavedInAboutIsRestored() {
        hub("About").click("Back up now").waitFor("Backup saved")
        assertTrue(start.component.backupManager.get().getBackupFile().exists())
        val repository = start.component.settingsRepository.get()
        runBlocking { repository.save(repository.getSettings().first().copy(bufferProfile = BufferProfile.LOW)) }
        // The restore puts every playlist back on the restored profile, which restarts the app's content.
        start.click("Restore backup").waitFor("Channels")
        assertEquals(BufferProfile.NORMAL, settings.bufferProfile)
    }

    @Test
    fun aCategoryHiddenInTheEditorLeavesTheLiveBrowser() {
        val liveCategories = { runBlocking { start.component.accountRepository.get().categories("LIVE").first() }.map { it.name } }
        hub("Playlists").waitFor("Test")
        assertTrue("News" in liveCategories())
        start.click("Channels").waitFor("News").click("News").waitFor("Hidden")
        val news = runBlocking { start.component.hideRepository.get().observeCategories(playlistId, "LIVE").first() }.first { it.name == "News" }
        assertFalse(news.state.isVisible())
        assertFalse("News" in liveCategories())
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp-port-xxhdpi")
    fun theHandheldSettingsOpenTheServerList() {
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
}
