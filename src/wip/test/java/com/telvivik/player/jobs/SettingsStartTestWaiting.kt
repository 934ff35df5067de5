package com.telvivik.player.jobs

import android.content.ClipboardManager
import android.content.Context
import app.data.model.AppSettings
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
 * Issue 12's remaining job methods, waiting: written at the end of session 7 and not yet run
 * green. They belong in SettingsStartTest (same helpers) once they pass: the backup and restore,
 * "who is watching" with a new PIN profile, the hide editor (its category list came out empty for
 * an M3U playlist), the playlist rename and the handheld server list.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
class SettingsStartTestWaiting {
    companion object {
        @JvmStatic @BeforeClass fun backend() = AppStart.pointTheBackendAtThisMachine()
    }

    private val server = MockWebServer()
    private var start = AppStart(tv = true)
    private var playlistId = 0L

    @After
    fun stop() {
        // The settings DataStore outlives a test in this JVM: the next test starts from the defaults.
        val repository = start.component.settingsRepository.get()
        runBlocking { repository.save(AppSettings()); repository.saveNetwork(AppSettings().network) }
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
    fun aNewProfileWithAPinAppearsInWhoIsWatching() {
        hub("General").click("Profiles").waitFor("New profile").click("New profile").idle(500)
        start.type(0, "Kid").type(1, "4321").click("Save").waitFor("Kid")
        val kid = runBlocking { start.component.profileRepository2.get().profiles.first() }.first { it.name == "Kid" }
        assertTrue(runBlocking { start.component.profileRepository2.get().verifyProfilePin(kid.id, "4321") })
        // Picking the profile switches to it and opens the profiles section of the settings.
        start.click("Kid").waitFor("Playlists")
    }

    @Test
    fun aCategoryHiddenInTheEditorLeavesTheLiveBrowser() {
        val liveCategories = { runBlocking { start.component.accountRepository.get().categories("LIVE").first() }.map { it.name } }
        hub("Playlists").waitFor("Test")
        assertTrue("News" in liveCategories())
        val editor = runCatching { runBlocking { kotlinx.coroutines.withTimeout(5000) { start.component.hideRepository.get().observeCategories(playlistId, "LIVE").first() } } }
        println("EDITOR CATEGORIES: $editor")
        start.click("Channels").waitFor("News").click("News").waitFor("Hidden")
        val news = runBlocking { start.component.hideRepository.get().observeCategories(playlistId, "LIVE").first() }.first { it.name == "News" }
        assertFalse(news.state.isVisible())
        assertFalse("News" in liveCategories())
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
    @Config(qualifiers = "w411dp-h891dp-port-xxhdpi")
    fun theHandheldSettingsOpenTheServerList() {
        start = AppStart(tv = false)
        server.enqueue(MockResponse().setBody("#EXTM3U\n#EXTINF:-1 group-title=\"News\",Stub News\nhttp://127.0.0.1/live/1.ts\n"))
        start.importM3u(server)
        start.launch().waitFor("Search your library")
        start.click("Settings").click("Servers").waitFor("Server status")
    }
}
