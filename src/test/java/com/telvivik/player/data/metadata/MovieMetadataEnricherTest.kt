/*
 * Tests MovieMetadataEnricher against a MockWebServer that answers in place of the metadata API,
 * with stored rows in the daoMarker4 DAO. It checks how a backdrop is chosen from the returned
 * images, that the result is stored so a second call sends no request, that rows without an IMDb
 * id are skipped, and that entities are looked up in bulk and merged by uid.
 */
package com.telvivik.player.data.metadata

import android.app.Application
import app.device.DeviceInfo2
import com.telvivik.player.data.local.entity.MovieMetadataEntity
import com.telvivik.player.data.settings.SettingsRepository
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory
import testsupport.testDatabase

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MovieMetadataEnricherTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * Every test uses the same database, DAO and server from its own fields. close shuts down both
     * after each test.
     */
    private val db = testDatabase(context, mainThreadQueries = true)
    private val dao = db.daoMarker4()
    private val server = MockWebServer()

    @After
    fun close() {
        db.close()
        server.shutdown()
    }

    private fun enricher(): MovieMetadataEnricher {
        // Retrofit points at the mock server under the metadata base path. ignoreUnknownKeys lets
        // replies carry fields the model lacks.
        val api = Retrofit.Builder()
            .baseUrl(server.url("/media/api/app/metadata/"))
            .addConverterFactory(Json { ignoreUnknownKeys = true }.asConverterFactory("application/json".toMediaType()))
            .build()
            .create(ImdbApi::class.java)
        return MovieMetadataEnricher(api, dao, SettingsRepository(context, DeviceInfo2(context)))
    }

    @Test
    fun backdropIsTheWidestLandscapeStillAndIsKept() = runBlocking {
        // Only "1001" has an IMDb id. "1002" is NOT_FOUND and has none.
        dao.upsert(MovieMetadataEntity(uid = "1:vod:1001", status = "OK", fetchedAtSec = 0, imdbId = "tt1"))
        dao.upsert(MovieMetadataEntity(uid = "1:vod:1002", status = "NOT_FOUND", fetchedAtSec = 0))
        // Of the four images, the poster has the wrong type and the 1500×2000 still is portrait.
        // Of the two landscape stills, 1920 beats 800 in width.
        server.enqueue(MockResponse().setBody(
            """{"images":[{"url":"http://img/poster.jpg","width":2000,"height":3000,"type":"poster"},
               {"url":"http://img/small.jpg","width":800,"height":450,"type":"still_frame"},
               {"url":"http://img/portrait.jpg","width":1500,"height":2000,"type":"still_frame"},
               {"url":"http://img/wide.jpg","width":1920,"height":1080,"type":"still_frame"}]}"""))
        val enricher = enricher()

        assertEquals("http://img/wide.jpg", enricher.fetchBackdropUrl("1:vod:1001"))
        // The request puts the stored IMDb id into the path and asks for 12 images.
        assertEquals("/media/api/app/metadata/titles/tt1/images?limit=12", server.takeRequest().path)
        // Stored: the second call asks nobody.
        assertEquals("http://img/wide.jpg", enricher.fetchBackdropUrl("1:vod:1001"))
        // Without an IMDb id there is nothing to ask for.
        assertNull(enricher.fetchBackdropUrl("1:vod:1002"))
        // One request in total shows that neither the repeat call nor the id-less row reached the
        // server.
        assertEquals(1, server.requestCount)
    }

    @Test
    fun entitiesAreReadInChunksAndMergedByUid() = runBlocking {
        val uids = (1..450).map { "1:vod:$it" }
        uids.forEach { dao.upsert(MovieMetadataEntity(uid = it, status = "OK", fetchedAtSec = 0)) }
        // The requested ids include a duplicate of the first uid and a uid with no row.
        val found = enricher().queryEntitiesByIds(uids + uids.first() + "1:vod:missing").first()
        // The result is a map keyed by uid, so the duplicate collapses and the missing uid is
        // absent. This leaves exactly the 450 stored rows.
        assertEquals(450, found.size)
        assertEquals("OK", found.getValue("1:vod:450").status)
    }
}
