/*
 * Checks that the recent-search store trims and folds queries, keeps each list newest first
 * without repeats, caps its length, and separates lists by kind and by active profile. The store
 * reads the active profile through a ProfileStateHolder built on the same ProfileRepository the
 * test switches, so setActiveProfile changes which list observeRecents returns. Both DataStore
 * files are cleared first, so entries or an active profile left on disk by an earlier run cannot
 * change the outcome.
 */
package com.telvivik.player.data.local

import android.app.Application
import testsupport.opened
import androidx.datastore.preferences.core.edit
import androidx.room.Room
import com.telvivik.player.data.profile.ProfileRepository
import com.telvivik.player.data.profile.ProfileStateHolder
import com.telvivik.player.data.profile.profilePrefsStore
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RecentSearchesStoreTest {
    private val context = RuntimeEnvironment.getApplication()
    private val db = Room.databaseBuilder(context, TelviVikDatabase::class.java, "telvivik.db").build().opened()

    @After
    fun close() = db.close()

    @Test
    fun recentsAreNewestFirstWithoutRepeatsPerProfileAndKind() = runBlocking {
        context.recentSearchesStore.edit { it.clear() }
        context.profilePrefsStore.edit { it.clear() }
        val profiles = ProfileRepository(context)
        val store = RecentSearchesStore(context, ProfileStateHolder(profiles, db.markerStateDao()))

        // The lower-case kind and the padded, accented spelling still land in the LIVE list.
        // "néws" replaces "News" and moves to the front, so kind and query are compared loosely
        // and the newest spelling wins. The blank query is dropped, and the VOD entry stays out of
        // LIVE.
        store.addRecent("LIVE", "News", null)
        store.addRecent("LIVE", "Sport", null)
        store.addRecent("live", "  néws ", null)
        store.addRecent("LIVE", "   ", null)
        store.addRecent("VOD", "Film", null)
        assertEquals(listOf("néws", "Sport"), store.observeRecents("LIVE").first().map { it.q })

        // Twelve VOD entries are added after "Film", but only ten remain, so each list is trimmed
        // to its newest ten.
        repeat(12) { store.addRecent("VOD", "q$it", null) }
        assertEquals(10, store.observeRecents("VOD").first().size)

        // Profile 2 sees nothing, because recents are stored per profile.
        profiles.setActiveProfile(2L)
        assertEquals(emptyList<String>(), store.observeRecents("LIVE").first().map { it.q })
        store.fetch(1L)
        // Profile 1 also sees an empty list, so the entries stored before either profile was
        // chosen are not carried over to it.
        profiles.setActiveProfile(1L)
        assertEquals(emptyList<String>(), store.observeRecents("LIVE").first().map { it.q })
    }
}
