/*
 * Checks that HomeSnapshotRepository keeps the live, VOD and series counts in homeSnapshotStore. A
 * fresh repository instance reads what an earlier one saved, and a save of all zeros does not
 * overwrite them.
 */
package com.telvivik.player.data.home

import android.app.Application
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HomeSnapshotRepositoryTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun countsSurviveANewRepositoryAndZerosAreNotSaved() = runBlocking {
        // The store is cleared first so getSnapshot starts out null.
        context.homeSnapshotStore.edit { it.clear() }
        assertNull(HomeSnapshotRepository(context).getSnapshot())

        HomeSnapshotRepository(context).saveCounts(120, 40, 7)
        HomeSnapshotRepository(context).saveCounts(0, 0, 0)

        // Still 120, 40, 7, so the all-zero save was skipped.
        val snap = HomeSnapshotRepository(context).getSnapshot()!!
        assertEquals(listOf(120, 40, 7), listOf(snap.live, snap.vod, snap.series))
    }
}
