/*
 * Builds DetailViewModel over a Robolectric test database with a SavedStateHandle that carries
 * route arguments. It checks that a category loads in pages of sixty up to its count, that other
 * categories stay out, and how the kind and lookup keys are derived. Each viewModel call builds
 * fresh repositories over the shared database. The view model finishes its loading through the
 * main looper, so idleUntil pumps that looper until the awaited state appears.
 */
package app.details

import android.app.Application
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import app.device.DeviceInfo2
import com.telvivik.player.data.arrange.ArrangeRepository
import com.telvivik.player.data.hide.HiddenChannelRepository
import com.telvivik.player.data.hide.KidsDataLoader
import com.telvivik.player.data.local.entity.ChannelEntity
import com.telvivik.player.data.local.entity.PlaylistEntity
import com.telvivik.player.data.metadata.ImdbApi
import com.telvivik.player.data.metadata.MovieMetadataEnricher
import com.telvivik.player.data.parental.ParentalLockRepository
import com.telvivik.player.data.profile.ProfileRepository
import com.telvivik.player.data.profile.ProfileRepository3
import com.telvivik.player.data.profile.ProfileStateHolder
import com.telvivik.player.data.repository.ChannelRepository
import com.telvivik.player.data.settings.SettingsRepository
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory
import testsupport.testDatabase

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DetailViewModelTest {
    private val context = RuntimeEnvironment.getApplication()
    private val db = testDatabase(context)

    @After
    fun close() = db.close()

    /**
     * The map becomes the SavedStateHandle from which the view model reads kind, id and title.
     */
    private fun viewModel(args: Map<String, Any?>): DetailViewModel {
        val holder = ProfileStateHolder(ProfileRepository(context), db.markerStateDao())
        val hidden = HiddenChannelRepository(db, db.channelDao(), db.daoMarkerB(), db.profileDataDao(), KidsDataLoader(db.daoMarkerB(), db.markerStateDao(), db.profileDataDao()))
        val settings = SettingsRepository(context, DeviceInfo2(context))
        val channels = ChannelRepository(
            db.channelDao(), db.markerPairDao(), ProfileRepository3(db, db.profileDataDao(), db.markerStateDao(), holder, hidden),
            ArrangeRepository(holder, db.baseDao()), ParentalLockRepository(settings, db.markerPairDao()),
        )
        // Metadata is not read on this screen's paging path; the client points nowhere it is called.
        val imdb = Retrofit.Builder().baseUrl("http://localhost:1/")
            .addConverterFactory(Json.asConverterFactory("application/json".toMediaType())).build().create(ImdbApi::class.java)
        return DetailViewModel(channels, MovieMetadataEnricher(imdb, db.daoMarker4(), settings), SavedStateHandle(args))
    }

    /**
     * Stops after 10 s without throwing. The following assertion reports any timeout.
     */
    private fun idleUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
    }

    @Test
    fun categoryPagesInSixtiesUpToTheCount() {
        val pid = runBlocking {
            val pid = db.contractDao().insert(PlaylistEntity(name = "Panel", type = "XTREAM", url = "http://localhost:1/", isActive = true))
            // Inserts 130 films in category 7, with sortIndex 1 to 130, and one film in category 8
            // that must never appear on this screen.
            db.channelDao().upsertAll(
                (1..130).map { n ->
                    ChannelEntity(uid = "$pid:vod:$n", playlistId = pid, streamId = "$n", name = "Film $n", streamUrl = "s", categoryId = "7",
                        categoryName = "Crime", kind = "VOD", sortIndex = n.toLong())
                } + ChannelEntity(uid = "$pid:vod:500", playlistId = pid, streamId = "500", name = "Cartoon", streamUrl = "s", categoryId = "8",
                    categoryName = "Kids", kind = "VOD"),
                50,
            )
            pid
        }
        // The route's key and title arrive URL-encoded.
        val vm = viewModel(mapOf("kind" to "VOD", "id" to "$pid%1FCrime", "title" to "Crime+%26+Co"))
        // Decoding turns "+" into a space and %26 into an ampersand.
        assertEquals("Crime & Co", vm.title)
        idleUntil { !vm.loading.value }
        // The count covers all 130 rows in the category, even though only the first page is
        // loaded.
        assertEquals(130, vm.count.value)
        // The first page holds 60 rows in sortIndex order, so Film 1 comes first.
        assertEquals(60, vm.items.value.size)
        assertEquals("Film 1", vm.items.value.first().name)

        vm.loadMore()
        idleUntil { vm.items.value.size == 120 }
        vm.loadMore()
        // The pages grow 60, 120, 130: the third page holds only the remaining 10 rows.
        idleUntil { vm.items.value.size == 130 }
        vm.loadMore()
        // No state change is expected from this loadMore, so the test runs a fixed number of
        // looper rounds instead of waiting for one.
        repeat(10) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }
        assertEquals(130, vm.items.value.size)
        // No id repeats, so the pages never overlap.
        assertEquals(130, vm.items.value.map { it.id }.toSet().size)
        assertFalse(vm.items.value.any { it.name == "Cartoon" })
        // lookupKey gives the row's stored uid. The fifth item is Film 5, with uid "pid:vod:5".
        assertEquals("$pid:vod:5", vm.lookupKey(vm.items.value[4]))
    }

    @Test
    fun blankKindFallsBackToVodAndSeriesKeysSaySeries() {
        // A blank kind falls back to VOD.
        assertEquals("VOD", viewModel(mapOf("kind" to " ", "id" to "x")).kind)
        val series = viewModel(mapOf("kind" to "SERIES", "id" to "x"))
        idleUntil { !series.loading.value }
        // An unknown category has no rows: paging stops after one empty page.
        assertEquals(emptyList<Any>(), series.items.value)
        // On the series screen, lookupKey returns null for this hand-built Channel.
        assertEquals(null, series.lookupKey(app.data.model.Channel("9", 0, null, "S", null, "s", null, null, null, false, false, 0, "S", null, 0)))
    }
}
