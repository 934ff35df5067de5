package app.ui.hide

import android.app.Application
import androidx.datastore.preferences.core.edit
import androidx.lifecycle.SavedStateHandle
import com.telvivik.player.data.arrange.ChannelArranger
import com.telvivik.player.data.hide.CategorySummary
import com.telvivik.player.data.hide.HiddenChannelRepository
import com.telvivik.player.data.hide.HideRepository
import com.telvivik.player.data.hide.KidsDataLoader
import com.telvivik.player.data.hide.VisibilityState
import com.telvivik.player.data.home.HomeSnapshotRepository
import com.telvivik.player.data.local.entity.ChannelEntity
import com.telvivik.player.data.local.entity.PlaylistEntity
import com.telvivik.player.data.local.entity.ProfileEntity
import com.telvivik.player.data.playlist.PlaylistVersionTracker
import com.telvivik.player.data.profile.ProfileRepository
import com.telvivik.player.data.profile.ProfileStateHolder
import com.telvivik.player.data.profile.profilePrefsStore
import com.telvivik.player.data.settings.UiSettingsStore
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import testsupport.testDatabase

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ChannelHideViewModelTest {
    private val context = RuntimeEnvironment.getApplication()
    private val db = testDatabase(context)
    private val rules = db.daoMarkerB()
    private val engine = HiddenChannelRepository(db, db.channelDao(), rules, db.profileDataDao(), KidsDataLoader(rules, db.markerStateDao(), db.profileDataDao()))
    private val profile = ProfileStateHolder(ProfileRepository(context), db.markerStateDao())
    private val repository = HideRepository(
        engine, rules, db.channelDao(), db.contractDao(), PlaylistVersionTracker(), HomeSnapshotRepository(context), profile,
        ChannelArranger(db, db.channelDao(), db.baseDao(), db.profileDataDao(), engine, profile), db.baseDao(),
    )

    @After
    fun close() = db.close()

    private fun category(playlist: Long, state: VisibilityState) =
        CategorySummary("LIVE", "News", null, 2, 0, state, null, 0, null, false, 0, 0)

    private fun visible(playlist: Long) = runBlocking { db.channelDao().findVisibleChannels(playlist, "LIVE", 100).map { it.uid } }

    // Waits for the view model's launched work, which runs on the main looper and Room's executors.
    private fun settle(playlist: Long, expected: List<String>) {
        repeat(100) {
            ShadowLooper.idleMainLooper()
            if (visible(playlist) == expected) return
            Thread.sleep(20)
        }
        assertEquals(expected, visible(playlist))
    }

    /** The main profile and one active playlist holding [channels] (uid to category), in order. */
    private suspend fun seedPlaylist(vararg channels: Pair<String, String>): Long {
        context.profilePrefsStore.edit { it.clear() }
        db.markerStateDao().upsert(ProfileEntity(id = 1, name = "Main", avatar = "a", isKids = false, pinHash = null, sortOrder = 0))
        val id = db.contractDao().insert(PlaylistEntity(name = "A", type = "M3U", url = "u1", isActive = true))
        db.channelDao().upsertAll(channels.mapIndexed { i, (uid, cat) ->
            ChannelEntity(uid = uid, playlistId = id, streamId = uid, name = "Chan $uid", streamUrl = "http://localhost/$uid.ts", categoryName = cat, sortIndex = i.toLong())
        }, 10)
        return id
    }

    @Test
    fun hidingAChannelOrCategoryRemovesItAndShowingItBringsItBack() {
        val playlist = runBlocking { seedPlaylist("n1" to "News", "n2" to "News", "s1" to "Sport") }
        val viewModel = ChannelHideViewModel(repository, UiSettingsStore(context, profile), SavedStateHandle(mapOf("id" to playlist)))

        viewModel.toggleChannelHidden(category(playlist, VisibilityState.SHOWN))
        settle(playlist, listOf("s1"))

        viewModel.toggleChannelHidden(category(playlist, VisibilityState.HIDDEN))
        settle(playlist, listOf("n1", "n2", "s1"))

        val n2 = runBlocking { db.channelDao().findByUid("n2")!! }
        viewModel.toggleItem("LIVE", ChannelItemRow(n2, VisibilityState.SHOWN))
        settle(playlist, listOf("n1", "s1"))

        viewModel.toggleItem("LIVE", ChannelItemRow(n2, VisibilityState.HIDDEN))
        settle(playlist, listOf("n1", "n2", "s1"))
    }

    @Test
    fun loadModeOneShowsAHiddenCountryAgain() {
        val playlist = runBlocking {
            seedPlaylist("f1" to "FR | News", "d1" to "DE | Sport").also { repository.applyChannelRules(it, listOf("FR"), true) }
        }
        assertEquals(listOf("d1"), visible(playlist))
        val viewModel = ChannelHideViewModel(repository, UiSettingsStore(context, profile), SavedStateHandle(mapOf("id" to playlist)))

        runBlocking { HiddenLoadCoroutine(1, viewModel, "FR") }
        assertEquals(listOf("f1", "d1"), visible(playlist))
    }
}
