/*
 * Round-trips app settings through SettingsRepository's DataStore. Each test writes through one
 * repository and reads through a new one, so read values must come from the store and not from
 * memory. The store on the application context outlives a test, so it is emptied both before and
 * after each one. Tests cover saving and clearing optional values, trimming of blank strings, the
 * device default for low-RAM mode, fallback for unknown stored enum names, and the server,
 * catch-up and relay bookkeeping.
 */
package com.telvivik.player.data.settings

import android.app.ActivityManager
import android.app.Application
import androidx.datastore.preferences.core.edit
import app.data.model.AppSettings
import app.data.model.AspectRatio
import app.data.model.BufferProfile
import app.data.model.Category2
import app.data.model.DnsProvider
import app.data.model.NetworkProfile
import app.data.model.PageStatus
import app.data.model.ProxyConfig
import app.data.model.StreamFormat
import app.device.DeviceInfo2
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SettingsRepositoryTest {
    private val context = RuntimeEnvironment.getApplication()

    /**
     * Returns a new instance on each call, so reads made through it go back to the store.
     */
    private fun repository() = SettingsRepository(context, DeviceInfo2(context))

    @Before
    fun clearStore() = runBlocking<Unit> { context.dataStore.edit { it.clear() } }

    // The store outlives the test class; later tests start from the defaults.
    @After
    fun clearAfter() = runBlocking<Unit> { context.dataStore.edit { it.clear() } }

    @Test
    fun settingsWrittenAreReadBackByANewRepository() = runBlocking {
        val writer = repository()
        writer.save(
            AppSettings(
                hardwareDecoding = false,
                bufferProfile = BufferProfile.HIGH,
                aspectRatio = AspectRatio.FILL,
                preferredAudioLang = "de",
                parentalEnabled = true,
                parentalPinHash = "hash",
                watchedThresholdPct = 80,
                epgRefreshHours = 6,
            ),
        )
        // The blank proxy password " " is read back as null, as the assertion further down
        // expects.
        writer.saveProxyConfig(ProxyConfig(PageStatus.HTTP, "proxy.local", 8080, "user", " "))
        writer.saveDnsProvider(DnsProvider.QUAD9)
        // The eight flags alternate so that any swapped position would fail the comparison.
        writer.saveCategory(Category2(true, false, true, false, true, false, true, false))
        writer.setCurrentPlaylistId(7L)

        val read = repository().settings.first()
        assertFalse(read.hardwareDecoding)
        assertEquals(BufferProfile.HIGH, read.bufferProfile)
        assertEquals(AspectRatio.FILL, read.aspectRatio)
        assertEquals("de", read.preferredAudioLang)
        assertTrue(read.parentalEnabled)
        assertEquals("hash", read.parentalPinHash)
        assertEquals(80, read.watchedThresholdPct)
        assertEquals(6, read.epgRefreshHours)
        assertEquals(7L, read.activePlaylistId)
        assertEquals(ProxyConfig(PageStatus.HTTP, "proxy.local", 8080, "user", null), read.network.proxy)
        assertEquals(DnsProvider.QUAD9, read.network.dnsProvider)
        assertEquals(Category2(true, false, true, false, true, false, true, false), read.homeScreen)

        // A cleared PIN and language remove their keys instead of leaving the old values.
        writer.save(read.copy(parentalPinHash = null, preferredAudioLang = null))
        val cleared = repository().settings.first()
        assertNull(cleared.parentalPinHash)
        assertNull(cleared.preferredAudioLang)
    }

    @Test
    fun networkProfileIsStoredWholeAndABlankDohUrlClearsIt() = runBlocking {
        val profile = NetworkProfile(
            DnsProvider.CUSTOM, " https://doh.local/dns-query ", ProxyConfig(PageStatus.SOCKS, "socks.local", 1080),
            excludeMediaFromProxy = false, autoRetry = false, retryCount = 5, retryDelayMs = 3000,
            reconnectOnDrop = false, preferredFormat = StreamFormat.HLS, lowRamNetwork = true, disableMetadataPrefetch = true,
        )
        repository().saveNetwork(profile)
        assertEquals(profile.copy(customDohUrl = "https://doh.local/dns-query"), repository().settings.first().network)

        repository().saveNetwork(profile.copy(customDohUrl = "  "))
        assertNull(repository().settings.first().network.customDohUrl)
    }

    @Test
    fun lowRamModeFollowsTheDeviceUntilTheUserChooses() = runBlocking {
        // Robolectric's shadow marks the device as low-RAM. With nothing stored, lowRamMode
        // follows that flag.
        shadowOf(context.getSystemService(ActivityManager::class.java)).setIsLowRamDevice(true)
        assertTrue(repository().settings.first().lowRamMode)

        // Once the user saves false, the stored value wins over the device flag.
        repository().save(AppSettings(lowRamMode = false))
        assertFalse(repository().settings.first().lowRamMode)
    }

    @Test
    fun unknownStoredEnumNamesFallBackToDefaults() = runBlocking {
        // Raw strings are written straight under the keys, so the repository must map names it
        // does not know. The expected results are NORMAL, SYSTEM and DISABLED.
        context.dataStore.edit {
            it[SettingsKeys2.BUFFER] = "HUGE"
            it[SettingsKeys2.NET_DNS] = "NOPE"
            it[SettingsKeys2.NET_PROXY_TYPE] = "FTP"
        }
        val read = repository().settings.first()
        assertEquals(BufferProfile.NORMAL, read.bufferProfile)
        assertEquals(DnsProvider.SYSTEM, read.network.dnsProvider)
        assertEquals(PageStatus.DISABLED, read.network.proxy.status)
    }

    @Test
    fun serverAndCatchupBookkeeping() = runBlocking {
        val repo = repository()
        assertNull(repo.getLastSwitch())
        // The from name, to name and time come back together as one ServerSwitchRecord.
        repo.saveServerEntry("A", "B", 1_700L)
        assertEquals(ServerSwitchRecord("A", "B", 1_700L), repo.getLastSwitch())

        repo.markCatchupRefreshed(3L)
        repo.markCatchupRefreshed(5L)
        // Marking 3 a second time changes nothing: the ids come back as a set.
        repo.markCatchupRefreshed(3L)
        assertEquals(setOf(3L, 5L), repo.getCatchupPositionIds())

        repo.saveRelayUrl(3L, "http://old.host/")
        assertEquals("http://old.host/", repo.getRelayPrevUrl(3L))
        assertNull(repo.getRelayPrevUrl(5L))
        // A blank relay URL removes the stored one, and the lookup for 3 becomes null, as it is
        // for 5, which was never set.
        repo.saveRelayUrl(3L, "  ")
        assertNull(repo.getRelayPrevUrl(3L))
    }
}
