/*
 * Checks that MetadataViewModel reads cached metadata under a key built from the playlist id, the
 * item's kind and the item id. The enricher's Retrofit client points at a local port where nothing
 * listens, so only rows already stored in the database can answer. Three stored rows share
 * playlist 7 and id 42 and differ only in the kind part of their key, so each kind asked for must
 * pick exactly one of them.
 */
package app.ui2

import android.app.Application
import app.data.model.Channel
import app.device.DeviceInfo2
import com.telvivik.player.data.local.entity.MovieMetadataEntity
import com.telvivik.player.data.metadata.ImdbApi
import com.telvivik.player.data.metadata.MovieMetadataEnricher
import com.telvivik.player.data.settings.SettingsRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import org.junit.After
import org.junit.Assert.assertEquals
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
class MetadataViewModelTest {
    private val context = RuntimeEnvironment.getApplication()
    private val db = testDatabase(context, mainThreadQueries = true)

    @After
    fun close() = db.close()

    /**
     * Only the id and the playlist id vary between items. The title is "Title <id>", which never
     * equals a stored uid, so a title read back always comes from the metadata row.
     */
    private fun item(playlistId: Long, id: String) = Channel(id, playlistId, null, "Title $id", null, "s", null, null, null, false, false, 0, "Title $id", null, 0)

    @Test
    fun metadataIsReadUnderTheKeyOfTheItemsKind() = runBlocking {
        val enricher = MovieMetadataEnricher(
            Retrofit.Builder().baseUrl("http://localhost:1/").addConverterFactory(Json.asConverterFactory("application/json".toMediaType())).build()
                .create(ImdbApi::class.java),
            db.daoMarker4(), SettingsRepository(context, DeviceInfo2(context)),
        )
        // Each row's title is its own uid, so the titles read back show which key was used. The
        // item of playlist 8 has no row at all and must add nothing to the map.
        listOf("7:vod:42", "7:series:42", "7:42").forEach { db.daoMarker4().upsert(MovieMetadataEntity(uid = it, status = "OK", fetchedAtSec = 1, title = it)) }
        val vm = MetadataViewModel(enricher)

        @Suppress("UNCHECKED_CAST")
        fun titles(kind: String) = (vm.observeMetadata(kind, listOf(item(7, "42"), item(8, "1"))) as Flow<Map<String, MovieMetadataEntity>>)
            .let { runBlocking { it.first() } }.values.map { it.title }
        // "VOD" reads the "7:vod:42" key, "SERIES" reads "7:series:42", and any other kind, such
        // as "LIVE", reads the plain "7:42".
        assertEquals(listOf("7:vod:42"), titles("VOD"))
        assertEquals(listOf("7:series:42"), titles("SERIES"))
        assertEquals(listOf("7:42"), titles("LIVE"))
        // The match on the kind is exact: a lower-case kind is not a film.
        assertEquals(listOf("7:42"), titles("vod"))
        // No items, no keys: an empty map.
        @Suppress("UNCHECKED_CAST")
        assertEquals(emptyMap<String, Any>(), (vm.observeMetadata("VOD", emptyList()) as Flow<Map<String, Any>>).first())
    }
}
