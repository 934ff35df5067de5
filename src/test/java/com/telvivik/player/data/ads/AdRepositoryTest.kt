/*
 * Drives AdRepository against a mock backend. A forced config refresh turns ads on; after that,
 * requestAd posts a placement request and returns the served campaign. The same AdsApi instance
 * feeds the repository and its event queue, and the shared AdPolicy lets a test block requests.
 * Tests count server requests to show which calls were answered from cached state instead of the
 * network.
 */
package com.telvivik.player.data.ads

import ads.AdConstants
import ads.AdPolicy
import android.app.Application
import androidx.datastore.preferences.core.edit
import com.telvivik.player.data.BackendApis
import com.telvivik.player.data.TestPlaylists
import device.DeviceIdProvider
import device.DeviceTypeProvider
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import testsupport.testDatabase

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AdRepositoryTest {
    private val server = MockWebServer()
    private val context = RuntimeEnvironment.getApplication()
    private val db = testDatabase(context)
    private val api = BackendApis.create(server, AdsApi::class.java)
    private val configs = AdConfigRepository(context)
    private val policy = AdPolicy()
    private val repository = AdRepository(
        api, configs, AdFrequencyTracker(), AdEventQueue(api, configs), policy,
        DeviceIdProvider(context), DeviceTypeProvider(context), TestPlaylists.hostCache(context, db),
    )

    @Before fun clear() = runBlocking { context.adConfigStore.edit { it.clear() }; Unit }
    @After fun stop() { server.shutdown(); db.close() }

    /**
     * Serves a config with ads and banner1 enabled and forces a refresh. It then takes the config
     * request off the recorded queue, so later takeRequest calls see only ad requests.
     */
    private fun enableAds() = runBlocking {
        server.enqueue(MockResponse().setBody("""{"enabled":true,"banner1":true,"ttl":900}"""))
        repository.refreshConfig(force = true)
        assertEquals("/service/api/app/ads/config", server.takeRequest().path)
    }

    /**
     * Banner ad for the home_banner placement with a five-minute frequency cap.
     */
    private val ad = """{"campaignId":"c1","activity":"home","placement":"home_banner","adType":"BANNER",
        "mediaType":"TEXT","title":"Hello","frequencyCapMinutes":5}"""

    @Test
    fun adIsServedThenHeldBackByItsFrequencyCap() = runBlocking {
        enableAds()
        server.enqueue(MockResponse().setBody(ad))
        val served = repository.requestAd(AdConstants.BANNER_UNIT)
        assertEquals("c1", served?.campaignId)
        val body = server.takeRequest().body.readUtf8()
        // With no playlists stored and no official-hosts API, the request is expected to report
        // hostType OTHER_PROVIDER.
        assertTrue(body, body.contains("\"placement\":\"home_banner\"") && body.contains("\"hostType\":\"OTHER_PROVIDER\""))

        repository.trackImpression(served!!)
        // After the impression, the cap withholds the same ad. The request count stays at two: the
        // config fetch plus one ad request.
        assertNull(repository.requestAd(AdConstants.BANNER_UNIT))
        assertEquals(2, server.requestCount)
    }

    @Test
    fun noAdIsRequestedWhileAdsAreOffOrThePlayerShows() = runBlocking {
        // Before any config is fetched, ads count as off, so this returns null without a request.
        assertNull(repository.requestAd(AdConstants.BANNER_UNIT))
        enableAds()
        // Setting the policy flow to true blocks requests; the single recorded request is the
        // config fetch.
        policy.flow.value = true
        assertNull(repository.requestAd(AdConstants.BANNER_UNIT))
        assertEquals(1, server.requestCount)
    }

    @Test
    fun emptyOrMismatchedAnswersAreCachedAsNoAd() = runBlocking {
        enableAds()
        server.enqueue(MockResponse().setResponseCode(204))
        // A 204 answer yields null. The second call is answered from that cached empty result,
        // keeping the count at two.
        assertNull(repository.requestAd(AdConstants.BANNER_UNIT))
        assertNull(repository.requestAd(AdConstants.BANNER_UNIT))
        assertEquals(2, server.requestCount)

        server.enqueue(MockResponse().setBody(ad.replace("home_banner", "movies_banner")))
        // An answer that does not match the requested unit yields null, while takeRequest confirms
        // the request was still sent.
        assertNull(repository.requestAd(AdConstants.movies))
        assertNotNull(server.takeRequest())
    }
}
