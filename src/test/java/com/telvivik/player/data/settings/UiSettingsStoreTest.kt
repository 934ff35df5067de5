/*
 * Checks that UiSettingsStore keeps the live category id separately for each profile, so a value
 * set under one active profile is not seen under another and comes back when the first is active
 * again. The store finds the active profile through a ProfileStateHolder built on
 * ProfileRepository and the database's marker state DAO. Switching profiles through the repository
 * is therefore enough to change what the flow emits.
 */
package com.telvivik.player.data.settings

import android.app.Application
import testsupport.opened
import androidx.datastore.preferences.core.edit
import androidx.room.Room
import com.telvivik.player.data.local.TelviVikDatabase
import com.telvivik.player.data.profile.ProfileRepository
import com.telvivik.player.data.profile.ProfileStateHolder
import com.telvivik.player.data.profile.profilePrefsStore
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UiSettingsStoreTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * A file-backed Room database supplies the marker state DAO for the profile holder, and it is
     * closed after each test.
     */
    private val db = Room.databaseBuilder(context, TelviVikDatabase::class.java, "telvivik.db").build().opened()

    @After
    fun close() = db.close()

    @Test
    fun valuesAreKeptPerProfileAndForgottenWithIt() = runBlocking {
        // Both preference stores are emptied first, so the checks start with no stored values and
        // no stored active profile.
        context.uiStateStore.edit { it.clear() }
        context.profilePrefsStore.edit { it.clear() }
        val profiles = ProfileRepository(context)
        val store = UiSettingsStore(context, ProfileStateHolder(profiles, db.markerStateDao()))

        store.setLiveCategoryId("sports")
        assertEquals("sports", store.liveCategoryId.first())

        profiles.setActiveProfile(2L)
        // Profile 2 has never stored a value, so the flow yields null rather than profile 1's
        // "sports".
        assertNull(store.liveCategoryId.first())
        store.setLiveCategoryId("kids")

        profiles.setActiveProfile(1L)
        assertEquals("sports", store.liveCategoryId.first())

        // A deleted profile's values go with it; the others stay.
        store.fetch(1L)
        // Profile 1 is still the active one here, so this null shows that its key was removed, not
        // that the profile changed.
        assertNull(store.liveCategoryId.first())
        profiles.setActiveProfile(2L)
        assertEquals("kids", store.liveCategoryId.first())

        // A blank value clears the key.
        store.setLiveCategoryId(" ")
        // A single space counts as blank, so profile 2's "kids" is removed rather than replaced by
        // whitespace.
        assertNull(store.liveCategoryId.first())
    }
}
