/*
 * Tests the library filters of CatchupViewModel over rows from two playlists. The view model's
 * paged channels are collected into a PagingDataPresenter, and each filter change is followed by
 * polling the presenter's snapshot for the expected names. The collaborators are built as the DI
 * builds them over one Robolectric database. The filters combine, so each step resets the one set
 * before it. The expected lists follow from kind, category key, favourite flag and selected
 * playlist applied to the four seeded rows.
 */
package app.ui2

import android.app.Application
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import androidx.paging.PagingDataEvent
import androidx.paging.PagingDataPresenter
import app.data.model.Channel
import app.device.DeviceInfo2
import app.player2.QueueState
import app.xtream.ApiFactory
import com.telvivik.player.data.arrange.ArrangeRepository
import com.telvivik.player.data.arrange.ChannelArranger
import com.telvivik.player.data.epg.EpgSourceManager
import com.telvivik.player.data.hide.HiddenChannelRepository
import com.telvivik.player.data.hide.KidsDataLoader
import com.telvivik.player.data.local.RecentSearchesStore
import com.telvivik.player.data.local.entity.ChannelEntity
import com.telvivik.player.data.local.entity.PlaylistEntity
import com.telvivik.player.data.parental.ParentalLockRepository
import com.telvivik.player.data.playlist.LeftoverCleaner
import com.telvivik.player.data.playlist.PlaylistFiles
import com.telvivik.player.data.playlist.PlaylistHostCache
import com.telvivik.player.data.playlist.PlaylistImporter
import com.telvivik.player.data.playlist.PlaylistStateBus
import com.telvivik.player.data.playlist.PlaylistSyncController
import com.telvivik.player.data.playlist.PlaylistVersionTracker
import com.telvivik.player.data.profile.ProfileMaterializer
import com.telvivik.player.data.profile.ProfileRepository
import com.telvivik.player.data.profile.ProfileRepository3
import com.telvivik.player.data.profile.ProfileStateHolder
import com.telvivik.player.data.repository.ChannelRepository
import com.telvivik.player.data.repository.ConfigRepository
import com.telvivik.player.data.repository.EpgRefreshRepository
import com.telvivik.player.data.repository.PlaylistRepository
import com.telvivik.player.data.settings.SettingsRepository
import java.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testsupport.testDatabase

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CatchupViewModelTest {
    private val context = RuntimeEnvironment.getApplication()
    private val db = testDatabase(context)
    /**
     * Runs the paging collection on the Robolectric main looper, which names idles; close cancels
     * it.
     */
    private val scope = CoroutineScope(Dispatchers.Main)

    @After
    fun close() {
        scope.cancel()
        db.close()
    }

    // The view model with its collaborators as the DI builds them.
    private fun viewModel(): CatchupViewModel {
        val http = OkHttpClient()
        val holder = ProfileStateHolder(ProfileRepository(context), db.markerStateDao())
        val settings = SettingsRepository(context, DeviceInfo2(context))
        val kids = KidsDataLoader(db.daoMarkerB(), db.markerStateDao(), db.profileDataDao())
        val hidden = HiddenChannelRepository(db, db.channelDao(), db.daoMarkerB(), db.profileDataDao(), kids)
        val arranger = ChannelArranger(db, db.channelDao(), db.baseDao(), db.profileDataDao(), hidden, holder)
        // The host cache given to EpgSourceManager throws if read, so no guide path may reach it
        // here.
        val epg = EpgRefreshRepository(db.markerBatchDao(), db.channelDao(), http, db,
            EpgSourceManager(context, null, dagger.Lazy<PlaylistHostCache> { error("no host cache") }))
        val files = PlaylistFiles(context)
        val importer = PlaylistImporter(
            context, db, http, ApiFactory(http, Json), Json, db.channelDao(), db.markerPairDao(), db.contractDao(), epg, PlaylistStateBus(),
            ProfileMaterializer(db.profileDataDao(), db.markerStateDao(), holder, kids, hidden, arranger), PlaylistVersionTracker(), arranger, files,
        )
        val playlists = PlaylistRepository(db.contractDao(), importer, hidden, arranger, db.profileDataDao(), LeftoverCleaner(context, db), files)
        val channels = ChannelRepository(
            db.channelDao(), db.markerPairDao(), ProfileRepository3(db, db.profileDataDao(), db.markerStateDao(), holder, hidden),
            ArrangeRepository(holder, db.baseDao()), ParentalLockRepository(settings, db.markerPairDao()),
        )
        // An empty SavedStateHandle starts the view model with no saved arguments.
        return CatchupViewModel(
            SavedStateHandle(), settings, playlists, channels, PlaylistSyncController(playlists, PlaylistStateBus()), QueueState(),
            ConfigRepository(db.favoriteDao()), RecentSearchesStore(context, holder), epg,
        )
    }

    /** The names the library's pager shows once [expected] is reached (or after ten seconds). */
    private fun names(presenter: PagingDataPresenter<Channel>, expected: List<String>): List<String> {
        // Each turn idles the main looper by 300 ms so paging loads and filter changes run. After
        // the deadline the loop returns the last names seen, so a mismatch shows in the assertion
        // rather than as a hang.
        val deadline = System.currentTimeMillis() + 10_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
            val seen = presenter.snapshot().items.map { it.name }
            if (seen == expected || System.currentTimeMillis() > deadline) return seen
            Thread.sleep(20)
        }
    }

    @Test
    fun libraryFiltersByKindCategoryFavouritesAndPlaylist() {
        val (first, second) = runBlocking {
            val a = db.contractDao().insert(PlaylistEntity(name = "A", type = "M3U", url = "u", isActive = true))
            val b = db.contractDao().insert(PlaylistEntity(name = "B", type = "M3U", url = "v", isActive = true))
            // uid is "playlist:id", sortIndex is the numeric id and each stream URL is distinct,
            // so the rows sort 1, 2, 3, 4.
            fun row(playlist: Long, id: String, name: String, kind: String, category: String, favorite: Boolean = false) =
                ChannelEntity(uid = "$playlist:$id", playlistId = playlist, streamId = id, name = name, streamUrl = "s$id",
                    categoryName = category, kind = kind, sortIndex = id.toLong(), isFavorite = favorite)
            db.channelDao().upsertAll(
                listOf(
                    row(a, "1", "News One", "LIVE", "News"),
                    row(a, "2", "Sport One", "LIVE", "Sport", favorite = true),
                    row(a, "3", "Stub Movie", "VOD", "Films"),
                    row(b, "4", "News Two", "LIVE", "News"),
                ),
                50,
            )
            // The two playlist ids, used later for the category key and the playlist selection.
            a to b
        }
        val vm = viewModel()
        // UI events are ignored; collectFrom still keeps the snapshot of loaded items that names
        // reads.
        val presenter = object : PagingDataPresenter<Channel>() {
            override suspend fun presentPagingDataEvent(event: PagingDataEvent<Channel>) {}
        }
        // collectLatest drops the collection of the previous PagingData when a filter change emits
        // a new one.
        scope.launch { vm.channels.collectLatest { presenter.collectFrom(it) } }

        // With no filter set, the LIVE rows of both active playlists show in sort order, and the
        // VOD row does not.
        val live = listOf("News One", "Sport One", "News Two")
        assertEquals(live, names(presenter, live))

        // Switching the kind alone leaves only the single VOD row.
        vm.setKind("VOD")
        assertEquals(listOf("Stub Movie"), names(presenter, listOf("Stub Movie")))

        vm.setKind("LIVE")
        // The category key is the playlist id and category name joined by U+001F, so playlist B's
        // "News Two", under the same category name, is excluded.
        vm.setCategory("$first\u001fNews")
        assertEquals(listOf("News One"), names(presenter, listOf("News One")))

        // Clearing the category and turning favourites on leaves Sport One, the only favourite.
        vm.setCategory(null)
        vm.setFavorites(true)
        assertEquals(listOf("Sport One"), names(presenter, listOf("Sport One")))

        vm.setFavorites(false)
        // Turning favourites off and selecting playlist B leaves its only live row.
        vm.selectPlaylist(second)
        assertEquals(listOf("News Two"), names(presenter, listOf("News Two")))
    }
}
