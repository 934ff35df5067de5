/*
 * Verifies that ProfileRepository reads the active profile id and the who-is-watching flag from
 * the profile preference store. On an empty store these are 1 and true. Every call builds a new
 * ProfileRepository, so the values read after the setters can only come from the persisted store,
 * never from one instance's memory.
 */
package com.telvivik.player.data.profile

import android.app.Application
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ProfileRepositoryTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun activeProfileAndAskFlagDefaultThenPersist() = runBlocking {
        context.profilePrefsStore.edit { it.clear() }
        assertEquals(1L, ProfileRepository(context).activeId.first())
        assertTrue(ProfileRepository(context).askWhoIsWatching.first())

        ProfileRepository(context).setActiveProfile(3L)
        ProfileRepository(context).setAskWhoIsWatching(false)

        assertEquals(3L, ProfileRepository(context).activeId.first())
        assertFalse(ProfileRepository(context).askWhoIsWatching.first())
    }
}
