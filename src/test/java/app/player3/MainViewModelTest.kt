/*
 * Tests the favourites screen's MainViewModel against a Robolectric Room database seeded with one
 * active and one inactive playlist. The repositories are wired by hand from the database's DAOs,
 * the profile preferences and the settings store. The view model's outputs are StateFlows that the
 * tests cast to the types they expect. Each test waits on them with settle, which keeps a
 * collector running on the main scope and advances the main looper until a condition holds. The
 * tests cover which channels and categories count as favourites, how a renamed category and the
 * logo setting appear, and how the long-press tasks remove favourites.
 */
package app.player3

import android.app.Application
import android.content.Context
import android.os.Looper
import app.data.model.AppSettings
import app.data.model.Category
import app.data.model.Channel
import app.device.DeviceInfo2
import app.player2.QueueState
import com.telvivik.player.data.TestPlaylists
import com.telvivik.player.data.arrange.ArrangeRepository
import com.telvivik.player.data.hide.HiddenChannelRepository
import com.telvivik.player.data.hide.KidsDataLoader
import com.telvivik.player.data.local.entity.CategoryEntity
import com.telvivik.player.data.local.entity.ChannelEntity
import com.telvivik.player.data.local.entity.ContentEditEntity
import com.telvivik.player.data.local.entity.PlaylistEntity
import com.telvivik.player.data.parental.ParentalLockRepository
import com.telvivik.player.data.profile.ProfileRepository
import com.telvivik.player.data.profile.ProfileRepository3
import com.telvivik.player.data.profile.ProfileStateHolder
import com.telvivik.player.data.profile.profilePrefsStore
import com.telvivik.player.data.repository.ChannelRepository
import com.telvivik.player.data.settings.SettingsRepository
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testsupport.testDatabase

/** The live favourites screen's view model (TV route "favorites"), over the catalogue in the database. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MainViewModelTest {
    /**
     * Robolectric runs Dispatchers.Main on the main looper, so work launched in this scope only
     * moves forward when settle idles that looper.
     */
    private val context: Context = RuntimeEnvironment.getApplication()
    private val db = testDatabase(context)
    private val scope = CoroutineScope(Dispatchers.Main)

    @After
    fun close() {
        // The scope is cancelled before the database is closed, so no collector started by settle
        // is left reading from a closed database.
        scope.cancel()
        db.close()
    }

    /**
     * A single ProfileStateHolder is passed to both ProfileRepository3 and ArrangeRepository, so
     * both read the same active profile.
     */
    private val holder = ProfileStateHolder(ProfileRepository(context), db.markerStateDao())
    private val settings = SettingsRepository(context, DeviceInfo2(context))
    private val channels = ChannelRepository(
        db.channelDao(), db.markerPairDao(),
        ProfileRepository3(db, db.profileDataDao(), db.markerStateDao(), holder,
            HiddenChannelRepository(db, db.channelDao(), db.daoMarkerB(), db.profileDataDao(), KidsDataLoader(db.daoMarkerB(), db.markerStateDao(), db.profileDataDao()))),
        ArrangeRepository(holder, db.baseDao()), ParentalLockRepository(settings, db.markerPairDao()),
    )
    private val playlists = TestPlaylists.repository(context, db)

    /**
     * Live channels get the uid "pid:id"; other kinds insert the lowercased kind, for example
     * "3:vod:4". sortIndex comes from the numeric id, so BBC News (1) sorts before Euronews (3),
     * and id must be a number.
     */
    private fun channel(pid: Long, id: String, name: String, category: String, favourite: Boolean, kind: String = "LIVE") =
        ChannelEntity(uid = if (kind == "LIVE") "$pid:$id" else "$pid:${kind.lowercase()}:$id", playlistId = pid, streamId = id, name = name, streamUrl = "s",
            categoryName = category, isFavorite = favourite, kind = kind, sortIndex = id.toLong())

    /** An active panel with live News (favourite) and Sports, and a disabled one; returns the active panel's id. */
    private fun seed(): Long = runBlocking {
        // The profile preferences are cleared on the application context, so each test starts from
        // the same profile state whatever earlier tests saved.
        context.profilePrefsStore.edit { it.clear() }
        val pid = db.contractDao().insert(PlaylistEntity(name = "Panel", type = "XTREAM", url = "http://localhost:1/", isActive = true))
        val old = db.contractDao().insert(PlaylistEntity(name = "Old", type = "M3U", url = "http://localhost:1/old.m3u", isActive = false))
        // The favourite live channels 1 and 3 are the only ones that should reach the screen.
        // Channel 2 is not a favourite, 4 is VOD, and 5 belongs to the inactive playlist.
        db.channelDao().upsertAll(
            listOf(
                channel(pid, "1", "BBC News", "News", favourite = true),
                channel(pid, "2", "Sky Sports", "Sports", favourite = false),
                channel(pid, "3", "Euronews", "News", favourite = true),
                channel(pid, "4", "Heist", "Films", favourite = true, kind = "VOD"),
                channel(old, "5", "Old News", "News", favourite = true),
            ),
            50,
        )
        // News is a favourite category in both playlists, but only the active playlist's copy
        // should be listed. Sports is not a favourite.
        db.markerPairDao().upsertCategories(
            listOf(
                CategoryEntity(pid, "10", "News", kind = "LIVE", isFavorite = true),
                CategoryEntity(pid, "11", "Sports", kind = "LIVE"),
                CategoryEntity(old, "12", "News", kind = "LIVE", isFavorite = true),
            ),
        )
        pid
    }

    /**
     * The launched collector keeps the flow subscribed while it is polled. Each round advances the
     * main looper's clock by 300 ms, which runs queued and delayed work. After 10 s the last value
     * is returned whether or not the condition holds, and the caller's assertion reports the
     * failure.
     */
    private fun <T> settle(flow: StateFlow<T>, done: (T) -> Boolean): T {
        scope.launch { flow.collect {} }
        val deadline = System.currentTimeMillis() + 10_000
        while (!done(flow.value) && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300))
            Thread.sleep(20)
        }
        return flow.value
    }

    @Suppress("UNCHECKED_CAST")
    @Test
    fun favouritesScreenGetsFavouriteLiveChannelsAndCategoriesOfActivePlaylists() {
        val pid = seed()
        val vm = MainViewModel(channels, QueueState(), settings, playlists)

        // Only favourite LIVE channels of active playlists are expected, in sortIndex order. Heist
        // (VOD) and Old News (inactive playlist) are left out.
        val favourites = settle(vm.liveState as StateFlow<List<Channel>?>) { it != null }!!
        assertEquals(listOf("BBC News", "Euronews"), favourites.map { it.name })
        // A single News category is expected, from the active playlist only.
        val categories = settle(vm.liveItems as StateFlow<List<Category>?>) { it != null }!!
        assertEquals(listOf("News"), categories.map { it.name })
        assertEquals(listOf(pid), categories.map { it.playlistId })
        // The source line under a category: playlist names by id, active playlists only.
        assertEquals(mapOf(pid to "Panel"), settle(vm.categoriesState as StateFlow<Map<Long, String>>) { it.isNotEmpty() })
        // The condition { true } returns the first value at once. With the default AppSettings the
        // flag is expected to be true, and the next test shows it turns false when
        // showChannelLogos is off.
        assertEquals(true, settle(vm.channelsState as StateFlow<Boolean>) { true })
    }

    @Suppress("UNCHECKED_CAST")
    @Test
    fun renamedFavouriteCategoryStaysListedUnderItsLabelAndLogosFollowTheSetting() {
        val pid = seed()
        runBlocking {
            // A RENAME edit on the active playlist's LIVE category "News" with the custom name
            // "Actu". The favourite category is expected to be listed under that name.
            db.baseDao().upsertEdit(ContentEditEntity(1, pid, "RENAME", "CATEGORY", "LIVE", "News", 0, customName = "Actu"))
        }
        val vm = MainViewModel(channels, QueueState(), settings, playlists)
        assertEquals(listOf("Actu"), settle(vm.liveItems as StateFlow<List<Category>?>) { it != null }!!.map { it.name })

        val logos = vm.channelsState as StateFlow<Boolean>
        // The settings store is shared through the application context, so the finally block saves
        // the default AppSettings again even if the assertion fails.
        try {
            runBlocking { settings.save(AppSettings(showChannelLogos = false)) }
            assertEquals(false, settle(logos) { !it })
        } finally {
            runBlocking { settings.save(AppSettings()) }
        }
    }

    @Suppress("UNCHECKED_CAST")
    @Test
    fun longPressTakesAChannelAndACategoryOffTheFavourites() {
        seed()
        val vm = MainViewModel(channels, QueueState(), settings, playlists)
        val favourites = vm.liveState as StateFlow<List<Channel>?>
        val categories = vm.liveItems as StateFlow<List<Category>?>
        val bbc = settle(favourites) { it != null }!!.first { it.name == "BBC News" }
        val news = settle(categories) { it != null }!!.single()

        // ChannelSelectTask is invoked on BBC News, and CategorySelectTask on News below it. Each
        // is expected to take its item off the favourites, leaving only Euronews and then no
        // categories.
        runBlocking { ChannelSelectTask(vm, bbc, null).invoke(scope) }
        assertEquals(listOf("Euronews"), settle(favourites) { it?.size == 1 }!!.map { it.name })
        runBlocking { CategorySelectTask(vm, news, null).invoke(scope) }
        // settle waits until the category list has been emptied, not only until it is non-null.
        assertEquals(emptyList<Category>(), settle(categories) { it?.isEmpty() == true })
    }
}
