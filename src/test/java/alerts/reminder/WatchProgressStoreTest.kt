/*
 * Tests WatchProgressStore, which keeps one RecordingRef per profile id. Updates for profiles 1
 * and 2 stay apart. fetch on one profile leaves an empty record for it without touching the other.
 * A stored value that cannot be parsed reads as empty. Each test ends with fetch calls that leave
 * its profiles empty for later tests.
 */
package alerts.reminder

import android.app.Application
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WatchProgressStoreTest {
    private val context = RuntimeEnvironment.getApplication()
    private val store = WatchProgressStore(context)
    private val found = NewEpisode("3:series:77", "Show", 2, 5, "ep25", lastPlayedSeason = 2, lastPlayedEpisode = 4, firstSeenAtDurationMs = 1_000)

    @Test
    fun eachProfileKeepsItsOwnNewEpisodesUntilCleared() = runBlocking {
        // Profile 1 gets the fixture in lastPlayedOrOpenedByKey plus a sync time of 1000, and
        // profile 2 gets only newEpisodeByKey, so each assert can tell the records apart.
        store.updateProgress(1) { it.copy(lastPlayedOrOpenedByKey = it.lastPlayedOrOpenedByKey + (found.key to found), lastSyncAtDurationMs = 1_000) }
        store.updateProgress(2) { it.copy(newEpisodeByKey = mapOf(found.key to CachedSeries("ep25", 2, 5))) }

        assertEquals(RecordingRef(lastPlayedOrOpenedByKey = mapOf(found.key to found), lastSyncAtDurationMs = 1_000), store.snapshotFlow(1).first())
        assertEquals(mapOf(found.key to CachedSeries("ep25", 2, 5)), store.snapshotFlow(2).first().newEpisodeByKey)

        // switching a profile away clears only its own record
        store.fetch(1)
        assertEquals(RecordingRef(), store.snapshotFlow(1).first())
        assertEquals(1, store.snapshotFlow(2).first().newEpisodeByKey.size)
        store.fetch(2)
    }

    @Test
    fun unreadableRecordReadsAsEmpty() = runBlocking {
        // Writes invalid text straight into the DataStore under profile 9's key, bypassing the
        // store's own encoding.
        context.episodeWatchStore.edit { it[store.progressKey(9)] = "{not json" }
        assertEquals(RecordingRef(), store.snapshotFlow(9).first())
        // an update starts again from the empty record
        store.updateProgress(9) { it.copy(lastSyncAtDurationMs = 5) }
        assertEquals(5L, store.snapshotFlow(9).first().lastSyncAtDurationMs)
        store.fetch(9)
    }
}
