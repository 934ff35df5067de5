package app.homescreen

import android.app.Application
import android.media.tv.TvContract
import app.data.model.Category2
import app.device.DeviceInfo2
import com.telvivik.player.data.TestPlaylists
import com.telvivik.player.data.arrange.ArrangeRepository
import com.telvivik.player.data.hide.HiddenChannelRepository
import com.telvivik.player.data.hide.KidsDataLoader
import com.telvivik.player.data.local.entity.ChannelEntity
import com.telvivik.player.data.local.entity.PlaylistEntity
import com.telvivik.player.data.metadata.ImdbApi
import com.telvivik.player.data.metadata.MovieMetadataEnricher
import com.telvivik.player.data.parental.ParentalLockRepository
import com.telvivik.player.data.playlist.PlaylistStateBus
import com.telvivik.player.data.playlist.PlaylistVersionTracker
import com.telvivik.player.data.profile.ProfileRepository
import com.telvivik.player.data.profile.ProfileRepository3
import com.telvivik.player.data.profile.ProfileStateHolder
import com.telvivik.player.data.repository.ChannelRepository
import com.telvivik.player.data.repository.ConfigRepository
import com.telvivik.player.data.repository.ContentRepository
import com.telvivik.player.data.settings.SettingsRepository
import app.xtream.ApiFactory
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory
import testsupport.testDatabase

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HomeScreenIntegrationTest {
    private val context = RuntimeEnvironment.getApplication()
    private val provider = Robolectric.setupContentProvider(LauncherRowsTest.FakeTvProvider::class.java, TvContract.AUTHORITY)
    private val db = testDatabase(context, mainThreadQueries = true)
    private val holder = ProfileStateHolder(ProfileRepository(context), db.markerStateDao())
    private val settings = SettingsRepository(context, DeviceInfo2(context))
    private val playlists = TestPlaylists.repository(context, db)
    private val content = ContentRepository(playlists, ApiFactory(OkHttpClient(), Json), db.channelDao(), db.markerDao(), db.daoMarkerB(), holder)
    private val channels = run {
        val kids = KidsDataLoader(db.daoMarkerB(), db.markerStateDao(), db.profileDataDao())
        val hidden = HiddenChannelRepository(db, db.channelDao(), db.daoMarkerB(), db.profileDataDao(), kids)
        ChannelRepository(
            db.channelDao(), db.markerPairDao(), ProfileRepository3(db, db.profileDataDao(), db.markerStateDao(), holder, hidden),
            ArrangeRepository(holder, db.baseDao()), ParentalLockRepository(settings, db.markerPairDao()),
        )
    }
    private val recordings = ConfigRepository(db.favoriteDao())
    private val recent = HomeScreenRepository(context, holder)
    private val metadata = MovieMetadataEnricher(
        Retrofit.Builder().baseUrl("http://127.0.0.1/").addConverterFactory(Json.asConverterFactory("application/json".toMediaType()))
            .build().create(ImdbApi::class.java),
        db.daoMarker4(), settings,
    )
    private val integration = HomeScreenIntegration(
        context, settings, HomeContentLoader(playlists, channels, content, recordings, metadata, recent), PreviewChannelHelper(context),
        WatchNextSync(context), HomeScreenReceiver(), content, channels, recordings, playlists, recent, PlaylistStateBus(), PlaylistVersionTracker(),
    )

    @After
    fun tearDown() = runBlocking {
        recent.fetch(holder.awaitProfileId())
        db.close()
    }

    @Test
    fun recentChannelIsPublishedAsALauncherRowAndRemovedWhenTurnedOff() = runBlocking {
        val id = db.contractDao().insert(PlaylistEntity(name = "A", type = "M3U_URL", url = "u", isActive = true))
        db.channelDao().upsertAll(
            listOf(ChannelEntity(uid = "$id:live:1", playlistId = id, streamId = "1", name = "News One", streamUrl = "s")), 50,
        )
        recent.saveRecentLiveUid("$id:live:1")
        // Only the recent channels row is on.
        settings.saveCategory(Category2(true, false, false, false, false, true, false, false))

        integration.publishToHomeScreen()

        assertEquals(listOf("Recent channels"), provider.tables.getValue("channel").values.map { it.getAsString(TvContract.Channels.COLUMN_DISPLAY_NAME) })
        assertEquals(listOf("News One"), provider.tables.getValue("preview_program").values.map { it.getAsString("title") })

        // With the home screen switched off, the rows go.
        settings.saveCategory(Category2(false, false, false, false, false, true, false, false))
        integration.publishToHomeScreen()
        assertEquals(0, provider.tables.getValue("channel").size)
    }

    @Test
    fun recentChannelsRowKeepsTheEarlierChannelsNewestFirst() = runBlocking {
        val id = db.contractDao().insert(PlaylistEntity(name = "A", type = "M3U_URL", url = "u", isActive = true))
        db.channelDao().upsertAll(
            listOf(1, 2).map { ChannelEntity(uid = "$id:live:$it", playlistId = id, streamId = "$it", name = "News $it", streamUrl = "s") }, 50,
        )
        recent.saveRecentLiveUid("$id:live:1")
        recent.saveRecentLiveUid("$id:live:2")
        settings.saveCategory(Category2(true, false, false, false, false, true, false, false))

        integration.publishToHomeScreen()

        assertEquals(listOf("News 2", "News 1"), provider.tables.getValue("preview_program").values.map { it.getAsString("title") })
    }
}
