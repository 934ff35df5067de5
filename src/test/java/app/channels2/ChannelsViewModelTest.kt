/*
 * Robolectric tests for ChannelsViewModel, the live channel browser, wired by hand from real
 * repositories over a test database. fill seeds one profile, one active M3U playlist and three
 * channels: n1 and n2 under News, and s1 under Sport. Much of the view model's work finishes on
 * other threads, so settle repeatedly idles the main looper, where viewModelScope coroutines run,
 * until a read meets a condition. Presenter collects PagingData so paged flows can be checked
 * through snapshot(). The tests cover listing, search, channel and category renames, favourites,
 * starting the preview, now and next from the stored guide or an Xtream short EPG served by
 * MockWebServer, and category rows under the parental lock.
 */
package app.channels2

import android.app.Application
import androidx.datastore.preferences.core.edit
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewModelScope
import androidx.media3.common.PlaybackException
import androidx.media3.exoplayer.ExoPlaybackException
import androidx.paging.PagingDataEvent
import androidx.paging.PagingDataPresenter
import app.data.model.Channel
import app.data.model.AppSettings
import app.device.DeviceInfo2
import app.player2.PlayerTestParts
import app.player2.QueueState
import com.telvivik.player.data.TestPlaylists
import com.telvivik.player.data.arrange.ArrangeRepository
import com.telvivik.player.data.arrange.ChannelArranger
import com.telvivik.player.data.epg.EpgSourceManager
import com.telvivik.player.data.hide.HiddenChannelRepository
import com.telvivik.player.data.hide.HideRepository
import com.telvivik.player.data.hide.KidsDataLoader
import com.telvivik.player.data.home.HomeSnapshotRepository
import com.telvivik.player.data.local.entity.CategoryEntity
import com.telvivik.player.data.local.entity.ChannelEntity
import com.telvivik.player.data.local.entity.PlaylistEntity
import com.telvivik.player.data.local.entity.ProfileEntity
import com.telvivik.player.data.local.entity.ProgramEntity
import com.telvivik.player.data.network.NetworkConfig
import com.telvivik.player.data.network.NetworkMonitor
import com.telvivik.player.data.parental.ParentalLockRepository
import com.telvivik.player.data.playlist.PlaylistHostCache
import com.telvivik.player.data.playlist.PlaylistVersionTracker
import com.telvivik.player.data.profile.ProfileRepository
import com.telvivik.player.data.profile.ProfileRepository3
import com.telvivik.player.data.profile.ProfileStateHolder
import com.telvivik.player.data.profile.profilePrefsStore
import com.telvivik.player.data.repository.ChannelRepository
import com.telvivik.player.data.repository.ConfigRepository
import com.telvivik.player.data.repository.EpgRefreshRepository
import com.telvivik.player.data.settings.SettingsRepository
import com.telvivik.player.data.settings.UiSettingsStore
import com.telvivik.player.data.weather.WeatherProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import java.util.Base64
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import java.io.IOException
import testsupport.testDatabase

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ChannelsViewModelTest {
    private val context = RuntimeEnvironment.getApplication()
    private val db = testDatabase(context)
    private val store = ViewModelStore()
    /**
     * One holder is built per test and passed to every repository that viewModel() creates, so
     * they all see the same profile state.
     */
    private val profile = ProfileStateHolder(ProfileRepository(context), db.markerStateDao())
    /**
     * The id is set by fill, and channel uids are "$playlist:$id". row() and the category keys are
     * therefore only valid after fill has run.
     */
    private var playlist = 0L

    init { util.AppContextHolder.applicationContext = context }

    @After
    fun close() {
        store.clear()
        db.close()
    }

    // The channels screen's view model with its collaborators as the DI builds them (VM 20).
    private fun viewModel(): ChannelsViewModel {
        // A single client is shared by the EPG repository and the weather provider.
        val http = OkHttpClient()
        val settings = SettingsRepository(context, DeviceInfo2(context))
        val rules = db.daoMarkerB()
        // The rules DAO instance is shared between this engine and HideRepository below.
        val engine = HiddenChannelRepository(db, db.channelDao(), rules, db.profileDataDao(), KidsDataLoader(rules, db.markerStateDao(), db.profileDataDao()))
        val playlists = TestPlaylists.repository(context, db)
        val channels = ChannelRepository(
            db.channelDao(), db.markerPairDao(), ProfileRepository3(db, db.profileDataDao(), db.markerStateDao(), profile, engine),
            ArrangeRepository(profile, db.baseDao()), ParentalLockRepository(settings, db.markerPairDao()),
        )
        val epg = EpgRefreshRepository(db.markerBatchDao(), db.channelDao(), http, db,
            EpgSourceManager(context, null, dagger.Lazy<PlaylistHostCache> { error("no host cache") }))
        val hide = HideRepository(
            engine, rules, db.channelDao(), db.contractDao(), PlaylistVersionTracker(), HomeSnapshotRepository(context), profile,
            ChannelArranger(db, db.channelDao(), db.baseDao(), db.profileDataDao(), engine, profile), db.baseDao(),
        )
        // This gets a fresh QueueState, unlike the panel test, because no test here reads the
        // queue. Registering under "live" means close() clears the view model.
        return ChannelsViewModel(
            playlists, channels, epg, QueueState(), ConfigRepository(db.favoriteDao()), UiSettingsStore(context, profile), settings,
            WeatherProvider(context, http, NetworkConfig(), NetworkMonitor(context)),
            PlayerTestParts(context, db, playlists, settings).playbackFactory(), hide,
        ).also { store.put("live", it) }
    }

    private fun fill() = runBlocking {
        // The profile preferences are cleared first, so a profile choice stored by an earlier test
        // does not carry over.
        context.profilePrefsStore.edit { it.clear() }
        db.markerStateDao().upsert(ProfileEntity(id = 1, name = "Main", avatar = "a", isKids = false, pinHash = null, sortOrder = 0))
        // insert returns the new row id, and that id becomes the playlist used in every uid and
        // key.
        playlist = db.contractDao().insert(PlaylistEntity(name = "A", type = "M3U", url = "u1", isActive = true))
        // mapIndexed gives sortIndex 0, 1, 2, which fixes the feed order n1, n2, s1. With playlist
        // id 1 the uids are "1:n1", "1:n2" and "1:s1".
        db.channelDao().upsertAll(listOf("n1" to "News", "n2" to "News", "s1" to "Sport").mapIndexed { i, (id, cat) ->
            ChannelEntity(uid = "$playlist:$id", playlistId = playlist, streamId = id, name = "Chan $id", streamUrl = "http://127.0.0.1:9/$id.ts",
                categoryName = cat, sortIndex = i.toLong(), searchName = "chan $id")
        }, 10)
    }

    // Runs the main looper (the view model's scope) while Room's executors answer, until [done].
    private fun <T> settle(read: () -> T, done: (T) -> Boolean): T {
        // The loop makes up to 150 attempts with a 20 ms sleep each, roughly 3 s. If the condition
        // never holds, the last read is still returned, so the assertion reports the actual value
        // instead of a timeout.
        repeat(150) {
            ShadowLooper.idleMainLooper()
            val value = read()
            if (done(value)) return value
            Thread.sleep(20)
        }
        return read()
    }

    /**
     * This reads the stored entity directly, bypassing the view model. The !! throws if the row is
     * missing.
     */
    private fun row(id: String) = runBlocking { db.channelDao().findByUid("$playlist:$id")!! }

    // Shows the paged list as a screen would.
    private class Presenter : PagingDataPresenter<Channel>(Dispatchers.Main) {
        override suspend fun presentPagingDataEvent(event: PagingDataEvent<Channel>) = Unit
    }

    @Test
    fun theLiveBrowserListsSearchesRenamesAndFavouritesChannels() {
        fill()
        val vm = viewModel()
        val events = mutableListOf<ChannelChangeType>()
        // These collectors run in viewModelScope on the main looper. The empty collector keeps
        // channels subscribed while the test reads its value.
        vm.viewModelScope.launch { vm.renameEventFlow.collect { events += it } }
        vm.viewModelScope.launch { vm.channels.collect { } }
        val presenter = Presenter()
        // collectLatest drops the previous PagingData when a new one arrives, for example after a
        // search.
        vm.viewModelScope.launch { vm.pagedChannels.collectLatest { presenter.collectFrom(it) } }

        // Every active playlist's live channels, in the feed's order.
        assertEquals(listOf("n1", "n2", "s1"), settle({ vm.channels.value.map { it.id } }) { it.size == 3 })
        assertEquals(listOf("n1", "n2", "s1"), settle({ presenter.snapshot().items.map { it.id } }) { it.size == 3 })

        // A search narrows the paged list to the name matches.
        vm.recordSearch("n2")
        assertEquals(listOf("n2"), settle({ presenter.snapshot().items.map { it.id } }) { it.size == 1 })
        assertEquals("n2", vm.searchQueryState.value)

        // A rename is stored as the channel's custom name and announced once it is done.
        vm.renameChannel(vm.channels.value.first(), "Info")
        assertEquals("Info", settle({ row("n1").customName }) { it != null })
        // Exactly one RENAMED event is recorded for the single rename.
        assertEquals(listOf(ChannelChangeType.RENAMED), settle({ events.toList() }) { it.isNotEmpty() })

        // The favourite toggle flips the channel's flag; the screen's favourite ids follow.
        vm.viewModelScope.launch { vm.favoriteKeys.collect { } }
        runBlocking { vm.refreshStream(vm.channels.value.first { it.id == "n2" }) }
        assertEquals(setOf("n2"), settle({ vm.favoriteKeys.value }) { it.isNotEmpty() })
        // The second call passes a constructed copy already flagged as favourite, and the set
        // becomes empty again.
        runBlocking { vm.refreshStream(live("n2", playlist).copy(isFavorite = true)) }
        assertEquals(emptySet<String>(), settle({ vm.favoriteKeys.value }) { it.isEmpty() })
    }

    @Test
    fun renamingBackOrBlankRestoresTheNameAndCategoryEntriesNeedAParsableKey() {
        fill()
        val vm = viewModel()
        val events = mutableListOf<ChannelChangeType>()
        vm.viewModelScope.launch { vm.renameEventFlow.collect { events += it } }
        // The channel is built by hand but matches the seeded n1 row by id and playlist, which is
        // what the rename resolves against.
        val n1 = Channel("n1", playlist, null, "Chan n1", null, "http://127.0.0.1:9/n1.ts", null, "News", null, false, false, 0, "Chan n1", null, 0)

        vm.renameChannel(n1, "Info")
        // Both settles wait for the first rename to be stored and announced. This fixes the event
        // order to RENAMED followed by NAME_BACK.
        settle({ row("n1").customName }) { it != null }
        settle({ events.size }) { it == 1 }
        // A blank name gives the feed's name back and reports NAME_BACK.
        vm.renameChannel(n1, "   ")
        assertNull(settle({ row("n1").customName }) { it == null })
        assertEquals(listOf(ChannelChangeType.RENAMED, ChannelChangeType.NAME_BACK), settle({ events.toList() }) { it.size == 2 })

        // A category entry's key is "playlistId<US>name": the category gets the new label.
        val news = CategoryUi("$playlist\u001fNews", "News", 2, false, null, false)
        // Renaming the category stores "Actu" as the category label on its channels, n1 included.
        vm.applyRename(news, "Actu")
        assertEquals("Actu", settle({ row("n1").categoryLabel }) { it != null })
        // Entries without a playlist id before the separator are ignored and report nothing.
        vm.applyRename(CategoryUi("News", "News", 2, false, null, false), "X")
        vm.applyRename(CategoryUi("\u001fNews", "News", 2, false, null, false), "X")
        vm.applyRename(CategoryUi(null, "All Channels", 3, false, null, false), "X")
        // The count is 3: two events from the channel renames and one from the "Actu" rename. The
        // three rejected entries add nothing.
        assertEquals(3, settle({ events.size }) { it == 3 })
        assertEquals("Actu", row("n1").categoryLabel)
    }

    @Test
    fun thePreviewStartsOnceAndAFailedStreamCanBeStartedAgain() {
        fill()
        val vm = viewModel()
        val n1 = Channel("n1", playlist, null, "Chan n1", null, "http://127.0.0.1:9/n1.ts", null, "News", null, false, false, 0, "Chan n1", null, 0)
        // Before any selection the preview is Idle.
        assertEquals(Idle, vm.nowPlayingState.value)

        vm.selectChannel(n1)
        assertEquals(Loading, settle({ vm.nowPlayingState.value }) { it == Loading })
        // The player's session id is recorded so a real restart can be told apart from a repeated
        // request.
        val session = vm.mediaPlayer.sessionId
        // The same channel while it is loading does not start it again.
        vm.selectChannel(n1)
        ShadowLooper.idleMainLooper()
        assertEquals(session, vm.mediaPlayer.sessionId)

        // Once the player gives up on the stream the preview is idle, and the channel can start again.
        val failure = ExoPlaybackException.createForSource(IOException("refused"), PlaybackException.ERROR_CODE_IO_NETWORK_CONNECTION_FAILED)
        // Four failures is one more than the default three retries, so the player gives up.
        repeat(4) { vm.mediaPlayer.handlePlayerError(failure) }
        assertEquals(Idle, settle({ vm.nowPlayingState.value }) { it == Idle })
        vm.selectChannel(n1)
        assertEquals(Loading, settle({ vm.nowPlayingState.value }) { it == Loading })
        // A larger session id proves that a new playback session started.
        assertTrue(vm.mediaPlayer.sessionId > session)

        // No channel stops the preview.
        vm.selectChannel(null)
        // No settle is needed here, because clearing the selection sets Idle before selectChannel
        // returns.
        assertEquals(Idle, vm.nowPlayingState.value)
    }

    /**
     * Only the id, the playlist and the optional EPG id vary. The category is always News.
     */
    private fun live(id: String, playlistId: Long, epgId: String? = null) =
        Channel(id, playlistId, null, "Chan $id", null, "http://127.0.0.1:9/$id.ts", null, "News", epgId, false, false, 0, "Chan $id", null, 0)

    @Test
    fun nowAndNextComeFromTheStoredGuideElseFromAnXtreamServersShortEpg() = runBlocking {
        fill()
        val vm = viewModel()
        // Epoch seconds are used, matching the guide's start and stop fields.
        val now = System.currentTimeMillis() / 1000
        // "Later" is inserted before "On now", so the now/next split does not depend on insertion
        // order.
        db.markerBatchDao().upsertPrograms(listOf(
            ProgramEntity(playlistId = playlist, epgChannelId = "news.tv", title = "Later", startEpochSec = now + 600, stopEpochSec = now + 1200),
            ProgramEntity(playlistId = playlist, epgChannelId = "news.tv", title = "On now", startEpochSec = now - 600, stopEpochSec = now + 600),
        ))
        // A blank EPG id falls back to the channel id; the stored guide is matched on it.
        val stored = vm.nowAndNext(live("news.tv", playlist, epgId = " "))
        assertEquals("On now" to "Later", stored.first?.title to stored.second?.title)
        // An M3U playlist has no server to ask.
        assertEquals(emptyList<Any>(), vm.epgFor(live("n2", playlist)))

        MockWebServer().use { server ->
            val b64 = { t: String -> Base64.getEncoder().encodeToString(t.toByteArray()) }
            server.enqueue(MockResponse().setBody(
                """{"epg_listings":[{"start_timestamp":"${now - 60}","stop_timestamp":"${now + 60}","title":"${b64("Live match")}","description":""}]}"""))
            // Responses are served in order: the first answers epgFor, and this 500 answers the
            // following nowAndNext.
            server.enqueue(MockResponse().setResponseCode(500))
            // The space and the ampersand in the credentials test query encoding: "u s" becomes
            // "u+s" and "p&w" becomes "p%26w".
            val xtream = db.contractDao().insert(PlaylistEntity(name = "X", type = "XTREAM", url = server.url("/").toString(),
                username = "u s", password = "p&w", isActive = true))

            // Nothing stored: the server's short EPG for the stream, credentials encoded in the query.
            assertEquals(listOf("Live match"), vm.epgFor(live("7", xtream)).map { it.title })
            val path = server.takeRequest().path!!
            assertEquals("/player_api.php?username=u+s&password=p%26w&action=get_short_epg&stream_id=7&limit=12", path)
            // A failing server gives an empty guide rather than an error.
            assertEquals(null to null, vm.nowAndNext(live("7", xtream)))
        }
    }

    @Test
    fun categoryRowsPutFavouritesFirstAndRespectLockedCategories() {
        fill()
        runBlocking {
            // A fourth channel, a1, is added under Adult with sortIndex 3, after the three seeded
            // ones.
            db.channelDao().upsertAll(listOf(ChannelEntity(uid = "$playlist:a1", playlistId = playlist, streamId = "a1", name = "Chan a1",
                streamUrl = "http://127.0.0.1:9/a1.ts", categoryName = "Adult", sortIndex = 3, searchName = "chan a1")), 10)
            // Three categories are stored: News is plain, Sport is a favourite, and Adult is
            // locked.
            db.markerPairDao().upsertCategories(listOf(CategoryEntity(playlist, "1", "News"), CategoryEntity(playlist, "2", "Sport", isFavorite = true),
                CategoryEntity(playlist, "3", "Adult", isLocked = true)))
        }
        val settings = SettingsRepository(context, DeviceInfo2(context))
        // Defaults are written before the view model is built, so the parental lock starts off
        // whatever an earlier test saved.
        runBlocking { settings.save(AppSettings()) }
        val vm = viewModel()
        vm.viewModelScope.launch { vm.categories.collect { } }
        val rows = { vm.categories.value.map { Triple(it.name, it.channelCount, it.isLocked) } }

        // "All Channels" (every channel) first, then the favourite category, then the rest in list order.
        assertEquals(listOf(Triple("All Channels", 4, false), Triple("Sport", 1, false), Triple("News", 2, false), Triple("Adult", 1, true)),
            settle(rows) { it.size == 4 && it[3].third })
        // "All Channels" has no id. A real category's id is the playlist id, the unit separator,
        // then the name.
        assertEquals(listOf(null, "$playlist\u001fSport"), vm.categories.value.take(2).map { it.id })
        // With the parental lock on, the locked category stays listed but leaves the total ...
        runBlocking { settings.save(AppSettings(parentalEnabled = true)) }
        // With the lock on, the total drops from 4 to 3 because a1 no longer counts.
        assertEquals(3, settle(rows) { it[0].second == 3 }[0].second)
        // ... and with locked content hidden it leaves the list too.
        runBlocking { settings.save(AppSettings(parentalEnabled = true, hideLockedContent = true)) }
        assertEquals(listOf("All Channels", "Sport", "News"), settle(rows) { it.size == 3 }.map { it.first })

        // Choosing a category shows its channels; "All Channels" shows every channel again, but the
        // locked category's while the parental lock is on.
        val presenter = Presenter()
        vm.viewModelScope.launch { vm.browseChannels.collectLatest { presenter.collectFrom(it) } }
        vm.selectCategory(vm.categories.value.first { it.name == "News" })
        // News shows only n1 and n2, in their sort order.
        assertEquals(listOf("n1", "n2"), settle({ presenter.snapshot().items.map { it.id } }) { it.size == 2 })
        assertEquals("News", vm.selectedCategory.value)
        vm.selectCategory(vm.categories.value.first())
        // The first row is "All Channels". With the lock still on it shows 3 channels, and after
        // the defaults are restored it shows all 4.
        assertEquals(3, settle({ presenter.snapshot().items.size }) { it == 3 })
        runBlocking { settings.save(AppSettings()) }
        assertEquals(4, settle({ presenter.snapshot().items.size }) { it == 4 })
    }
}
