/*
 * Checks QueueState, which holds a list of channels and a position in it. setItems replaces the
 * list and clamps the index, keeping the list it replaced as a previous queue. popCurrent swaps
 * that previous queue back in and returns its current item. rebaseItem moves a channel's stream
 * URL from one base to another. The tests run under Robolectric with a bare Application.
 */
package app.player2

import android.app.Application
import app.data.model.Channel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class QueueStateTest {
    private fun ch(id: String, playlist: Long = 1) =
        Channel(id, playlist, null, "Ch $id", null, "http://panel/live/u/p/$id.ts", null, null, null, false, false, 0, "Ch $id", null, 0)

    @Test
    fun setItemsClampsTheIndexAndPopRestoresThePreviousQueue() = runBlocking {
        val q = QueueState()
        val first = listOf(ch("1"), ch("2"))
        // Index 7 is past the end of the two-item list, so it is clamped to the last index, 1.
        // That makes "2" current and the snapshot (first, 1).
        q.setItems(7, first)
        assertEquals("2", q.currentItem?.id)
        assertEquals(QueueSnapshot(first, 1), q.queueCombined.first())

        val second = listOf(ch("9"))
        // Replacing the queue saves the old one, still at index 1, as the previous queue.
        q.setItems(0, second)
        assertEquals("9", q.currentItem?.id)
        // back to the queue that was live before
        assertEquals("2", q.popCurrent()?.id)
        // The pop restores both the earlier list and its clamped index.
        assertEquals(first, q.itemsState.value)
        assertEquals(1, q.indexState.value)
        // and a second pop swaps again
        assertEquals("9", q.popCurrent()?.id)
    }

    @Test
    fun sameChannelIsNotSavedAsPreviousAndNothingSavedPopsNull() {
        val q = QueueState()
        // On a fresh QueueState nothing has been saved, so the pop returns null.
        assertNull(q.popCurrent())
        q.setItems(0, listOf(ch("1")))
        // The current channel stays "1" in playlist 1, so the earlier one-item list is not kept as
        // previous, and the pop below finds nothing.
        q.setItems(0, listOf(ch("1"), ch("3")))
        assertNull(q.popCurrent())
        // same id in another playlist is another channel
        q.setItems(0, listOf(ch("1", playlist = 2)))
        // The pop returns the playlist-1 channel that was current before the switch.
        assertEquals(1L, q.popCurrent()?.playlistId)
    }

    @Test
    fun rebaseMovesOnlyUrlsUnderTheOldBase() {
        val c = ch("5")
        assertEquals("http://mirror/live/u/p/5.ts", QueueState.rebaseItem("http://panel", "http://mirror", c).streamUrl)
        assertEquals(c, QueueState.rebaseItem("http://other", "http://mirror", c))
    }
}
