/*
 * Checks that VodPlayerViewModel resumes a film from its saved progress and starts a short one
 * from zero. The fields build one shared object graph over a named Room database: playlists,
 * channels and content, plus the player parts from PlayerTestParts. Because property initializers
 * run from top to bottom, each field may only use those declared above it. viewModel() builds a
 * fresh view model per uid. waitFor pumps the main looper until the player has a URL and, for the
 * resumed film, a non-zero position. Each controller is released before the next view model is
 * built.
 */
package app.player.ui3

import android.app.Application
import testsupport.opened
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import androidx.room.Room
import app.data.repository.HistoryRepository
import app.device.DeviceCapabilities
import app.device.DeviceInfo2
import app.errors.ErrorReporter
import app.player2.PlaybackFactory
import app.player2.StateHolder
import app.player2.PlayerTestParts
import app.xtream.ApiFactory
import com.telvivik.player.data.account.AccountCache
import com.telvivik.player.data.arrange.ArrangeRepository
import com.telvivik.player.data.arrange.ChannelArranger
import com.telvivik.player.data.download.DownloadManager
import com.telvivik.player.data.download.DownloadStorage
import com.telvivik.player.data.download.KeystoreKeyProvider
import com.telvivik.player.data.hide.HiddenChannelRepository
import com.telvivik.player.data.hide.KidsDataLoader
import com.telvivik.player.data.local.TelviVikDatabase
import com.telvivik.player.data.local.entity.ChannelEntity
import com.telvivik.player.data.local.entity.PlaylistEntity
import com.telvivik.player.data.metadata.ChannelSubstitutor
import com.telvivik.player.data.network.NetworkConfig
import com.telvivik.player.data.network.NetworkStateMonitor
import com.telvivik.player.data.parental.ParentalLockRepository
import com.telvivik.player.data.playlist.LeftoverCleaner
import com.telvivik.player.data.playlist.PlaylistFiles
import com.telvivik.player.data.playlist.PlaylistImporter
import com.telvivik.player.data.playlist.PlaylistStateBus
import com.telvivik.player.data.playlist.PlaylistVersionTracker
import com.telvivik.player.data.profile.ProfileMaterializer
import com.telvivik.player.data.profile.ProfileRepository
import com.telvivik.player.data.profile.ProfileRepository3
import com.telvivik.player.data.profile.ProfileStateHolder
import com.telvivik.player.data.repository.ChannelRepository
import com.telvivik.player.data.repository.ContentRepository
import com.telvivik.player.data.repository.EpisodeRepository
import com.telvivik.player.data.repository.PlaylistRepository
import com.telvivik.player.data.settings.SettingsRepository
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

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class VodPlayerViewModelTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * This is a named on-disk database that allows main-thread queries. It is prepared by the
     * testsupport opened() helper and closed in close() after each test.
     */
    private val db = Room.databaseBuilder(context, TelviVikDatabase::class.java, "telvivik.db").allowMainThreadQueries().build().opened()
    private val holder = ProfileStateHolder(ProfileRepository(context), db.markerStateDao())
    private val settings = SettingsRepository(context, DeviceInfo2(context))
    private val kids = KidsDataLoader(db.daoMarkerB(), db.markerStateDao(), db.profileDataDao())
    private val hidden = HiddenChannelRepository(db, db.channelDao(), db.daoMarkerB(), db.profileDataDao(), kids)
    /**
     * playlists() reads hidden and holder, so this line must stay below them. Otherwise it would
     * see uninitialised fields.
     */
    private val playlists = playlists()
    private val channels = ChannelRepository(
        db.channelDao(), db.markerPairDao(), ProfileRepository3(db, db.profileDataDao(), db.markerStateDao(), holder, hidden),
        ArrangeRepository(holder, db.baseDao()), ParentalLockRepository(settings, db.markerPairDao()),
    )
    private val content = ContentRepository(playlists, ApiFactory(OkHttpClient(), Json), db.channelDao(), db.markerDao(), db.daoMarkerB(), holder)

    private fun playlists(): PlaylistRepository {
        val http = OkHttpClient()
        val arranger = ChannelArranger(db, db.channelDao(), db.baseDao(), db.profileDataDao(), hidden, holder)
        val files = PlaylistFiles(context)
        // A stub history source: refreshing the guide does nothing and there is never a current
        // programme. The importer only needs an instance.
        val epg = object : HistoryRepository {
            override suspend fun refreshEpg(playlistId: Long, source: String) {}
            override suspend fun getCurrentProgram(playlistId: Long, currentTimeSeconds: Long, iptvChannelId: String) = null
        }
        val importer = PlaylistImporter(
            context, db, http, ApiFactory(http, Json), Json, db.channelDao(), db.markerPairDao(), db.contractDao(), epg, PlaylistStateBus(),
            ProfileMaterializer(db.profileDataDao(), db.markerStateDao(), holder, kids, hidden, arranger), PlaylistVersionTracker(), arranger, files,
        )
        return PlaylistRepository(db.contractDao(), importer, hidden, arranger, db.profileDataDao(), LeftoverCleaner(context, db), files)
    }

    /**
     * Unlike the detail view model, this one reads its key from SavedStateHandle under "uid".
     */
    private fun viewModel(uid: String): VodPlayerViewModel {
        val http = OkHttpClient()
        val network = NetworkStateMonitor(context)
        val parts = PlayerTestParts(context, db, playlists, settings)
        // The playback factory is taken before serverSwitcher and serverManager are read. That
        // order sets the relay field inside PlayerTestParts before serverManager can reach it.
        val factory = parts.playbackFactory()
        val downloads = DownloadManager(context, db.daoMarkerA(), DownloadStorage(context), KeystoreKeyProvider(), http, NetworkConfig(), settings, network)
        return VodPlayerViewModel(
            factory, SavedStateHandle(mapOf("uid" to uid)), channels, content, EpisodeRepository(playlists, ApiFactory(http, Json)),
            downloads, network, StateHolder(), settings, AccountCache(playlists, ApiFactory(http, Json), ErrorReporter(context)),
            parts.serverSwitcher, parts.serverManager, ChannelSubstitutor(channels, DeviceCapabilities()), holder,
        )
    }

    /**
     * Returns silently on timeout. The assertions that follow then fail with the real values, not
     * with a timeout message.
     */
    private fun waitFor(check: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!check() && System.currentTimeMillis() < deadline) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
    }

    @After
    fun close() = db.close()

    @Test
    fun aFilmResumesAtItsSavedPositionAndAShortOneStartsAtTheBeginning() {
        val id = runBlocking {
            val id = db.contractDao().insert(PlaylistEntity(name = "A", type = "XTREAM", url = "http://127.0.0.1:9", isActive = true))
            db.channelDao().upsertAll(listOf(7, 8).map {
                ChannelEntity(uid = "$id:vod:$it", playlistId = id, streamId = "$it", name = "Film $it", streamUrl = "http://127.0.0.1:9/movie/u/p/$it.mp4", kind = "VOD")
            }, 10)
            // The arguments are position, then duration. Film 7 stops at 754 000 ms of 6 000 000,
            // about 12.5 minutes in, which is the point the player should seek to.
            content.saveProgress(754_000, 6_000_000, null, "$id:vod:7")
            content.saveProgress(30_000, 6_000_000, null, "$id:vod:8") // under a minute: not resumed
            id
        }

        val film = viewModel("$id:vod:7")
        // The position check waits for the resume seek to take effect, not just for the media item
        // to be set.
        waitFor { film.controller.currentUrl != null && film.controller.player.currentPosition > 0 }
        assertEquals("http://127.0.0.1:9/movie/u/p/7.mp4", film.controller.currentUrl)
        assertEquals(754_000L, film.controller.player.currentPosition)
        // The view model exposes the channel name as the episode title.
        assertEquals("Film 7", film.episode.value?.title)
        // The first controller is released so that two players never run at once.
        film.controller.release()

        val short = viewModel("$id:vod:8")
        waitFor { short.controller.currentUrl != null }
        // One more idle lets any pending seek run, so the 0 below shows that no resume was
        // applied, not just that it was late.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(0L, short.controller.player.currentPosition)
        short.controller.release()
    }
}
