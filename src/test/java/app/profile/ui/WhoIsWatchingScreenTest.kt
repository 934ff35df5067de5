/*
 * Checks the profile picker. The test wipes stored profile preferences, creates Main and Anna
 * through ProfileRepository2, and renders renderProfileScreen over a ProfileHolder. It confirms
 * that both names appear and that picking Anna calls the selection callback and makes Anna's id
 * the active one in ProfileRepository. The switcher and repository are wired by hand from one Room
 * database and one ProfileStateHolder, so the screen, the switch and the stored active id all work
 * on the same state. The screen is laid out at a 1280 by 720 dp landscape size.
 */
package app.profile.ui

import android.app.Application
import testsupport.opened
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.datastore.preferences.core.edit
import androidx.room.Room
import app.device.DeviceInfo2
import app.player2.QueueState
import app.player2.StateHolder
import com.telvivik.player.data.arrange.ChannelArranger
import com.telvivik.player.data.catchup.CurrentCatchupHolder
import com.telvivik.player.data.hide.HiddenChannelRepository
import com.telvivik.player.data.hide.KidsDataLoader
import com.telvivik.player.data.home.HomeSnapshotRepository
import com.telvivik.player.data.local.TelviVikDatabase
import com.telvivik.player.data.playlist.PlaylistVersionTracker
import com.telvivik.player.data.profile.ProfileMaterializer
import com.telvivik.player.data.profile.ProfileRepository
import com.telvivik.player.data.profile.ProfileRepository2
import com.telvivik.player.data.profile.ProfileStateHolder
import com.telvivik.player.data.profile.ProfileSwitcher
import com.telvivik.player.data.profile.profilePrefsStore
import com.telvivik.player.data.settings.SettingsRepository
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, qualifiers = "w1280dp-h720dp-land")
class WhoIsWatchingScreenTest {
    @get:Rule
    val compose = createComposeRule()

    private val context = RuntimeEnvironment.getApplication()
    /**
     * Main-thread queries are allowed because the test calls repository methods through
     * runBlocking on the Robolectric main thread.
     */
    private val db = Room.databaseBuilder(context, TelviVikDatabase::class.java, "telvivik.db").allowMainThreadQueries().build().opened()
    /**
     * rules, kids and engine are shared: one KidsDataLoader feeds both HiddenChannelRepository and
     * the materializer, and one HiddenChannelRepository goes to the materializer, the arranger and
     * the switcher.
     */
    private val rules = db.daoMarkerB()
    private val kids = KidsDataLoader(rules, db.markerStateDao(), db.profileDataDao())
    private val engine = HiddenChannelRepository(db, db.channelDao(), rules, db.profileDataDao(), kids)
    private val prefs = ProfileRepository(context)
    /**
     * This single holder is passed to the materializer, the arranger, ProfileRepository2 and the
     * screen's ProfileHolder.
     */
    private val holder = ProfileStateHolder(prefs, db.markerStateDao())
    /**
     * Besides the database pieces, the switcher gets fresh queue, player-state and catch-up
     * holders, a version tracker and a home snapshot repository; the test inspects none of them.
     */
    private val switcher = ProfileSwitcher(
        db, db.profileDataDao(), db.markerStateDao(), db.channelDao(), prefs,
        ProfileMaterializer(db.profileDataDao(), db.markerStateDao(), holder, kids, engine,
            ChannelArranger(db, db.channelDao(), db.baseDao(), db.profileDataDao(), engine, holder)),
        engine, PlaylistVersionTracker(), HomeSnapshotRepository(context), QueueState(), StateHolder(), CurrentCatchupHolder(),
    )
    /**
     * The repository receives the same switcher that the screen's ProfileHolder gets.
     */
    private val repository = ProfileRepository2(
        db, db.markerStateDao(), db.profileDataDao(), rules, db.baseDao(), db.markerDao(), prefs, holder, switcher,
        SettingsRepository(context, DeviceInfo2(context)), emptySet(),
    )

    @After
    fun close() = db.close()

    @Test
    fun aNewProfileIsShownAndPickingItSwitches() {
        val anna = runBlocking {
            // Clearing the profile DataStore first removes any stored preference, such as an
            // earlier active id.
            context.profilePrefsStore.edit { it.clear() }
            repository.createProfile("Main", "gold", false)
            // Only Anna's result is unwrapped with getOrThrow, so a failure there fails the test
            // and her id becomes anna; Main's result is not checked.
            repository.createProfile("Anna", "blue", false).getOrThrow()
        }
        var selected = false
        // Only the second callback, the selection one, records anything; the other callbacks do
        // nothing and the fourth argument is null.
        compose.setContent { renderProfileScreen({}, { selected = true }, {}, null, ProfileHolder(holder, repository, switcher)) }

        // Profiles load asynchronously, so the assertion is retried for up to 5 seconds until Anna
        // is listed.
        compose.waitUntil(5000) { runCatching { compose.onNodeWithText("Anna").assertExists() }.isSuccess }
        compose.onNodeWithText("Main").assertExists()
        compose.onNodeWithText("Anna").performClick()
        // Waits up to 10 seconds for the selection callback after the click.
        compose.waitUntil(10_000) { selected }
        // The active id read from ProfileRepository's flow must be the one returned when Anna was
        // created.
        assertEquals(anna, runBlocking { prefs.activeId.first() })
        assertTrue(selected)
    }
}
