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
 * Issue 12's remaining job methods, waiting: not yet run green. They belong in SettingsStartTest
 * (same helpers) once it passes: "who is watching" with a new PIN profile (the hub's Profiles
 * button leaves the hub showing: profiles/who?pin=0 is not reached).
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
    fun aNewProfileWithAPinAppearsInWhoIsWatching() {
        hub("General").click("Profiles").waitFor("New profile").click("New profile").idle(500)
        start.type(0, "Kid").type(1, "4321").click("Save").waitFor("Kid")
        val kid = runBlocking { start.component.profileRepository2.get().profiles.first() }.first { it.name == "Kid" }
        assertTrue(runBlocking { start.component.profileRepository2.get().verifyProfilePin(kid.id, "4321") })
        // Picking the profile switches to it and opens the profiles section of the settings.
        start.click("Kid").waitFor("Playlists")
    }
}
