/*
 * Checks that ParentalLockRepository reports locked category keys only while parental control is
 * enabled, and only for live categories of the active playlist. Categories are written directly
 * through the DAO. Settings go through SettingsRepository, whose DataStore is cleared first so the
 * lock starts off.
 */
package com.telvivik.player.data.parental

import android.app.Application
import testsupport.opened
import androidx.datastore.preferences.core.edit
import androidx.room.Room
import app.data.model.AppSettings
import app.device.DeviceInfo2
import com.telvivik.player.data.local.TelviVikDatabase
import com.telvivik.player.data.local.entity.CategoryEntity
import com.telvivik.player.data.local.entity.PlaylistEntity
import com.telvivik.player.data.settings.SettingsRepository
import com.telvivik.player.data.settings.dataStore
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
class ParentalLockRepositoryTest {
    private val context = RuntimeEnvironment.getApplication()
    private val db = Room.databaseBuilder(context, TelviVikDatabase::class.java, "telvivik.db").build().opened()

    @After
    fun close() = db.close()

    @Test
    fun lockedLiveCategoriesCountOnlyWhileTheLockIsOn() = runBlocking {
        context.dataStore.edit { it.clear() }
        // Two playlists, only A active, so B's locked Adult category must not appear.
        val active = db.contractDao().insert(PlaylistEntity(name = "A", type = "M3U", url = "u1", isActive = true))
        val other = db.contractDao().insert(PlaylistEntity(name = "B", type = "M3U", url = "u2"))
        db.markerPairDao().upsertCategories(
            listOf(
                CategoryEntity(active, "1", "Adult", isLocked = true),
                CategoryEntity(active, "2", "News"),
                CategoryEntity(active, "3", "Adult VOD", isLocked = true, kind = "MOVIE"),
                CategoryEntity(other, "1", "Adult", isLocked = true),
            ),
        )
        val settings = SettingsRepository(context, DeviceInfo2(context))
        val repository = ParentalLockRepository(settings, db.markerPairDao())

        // Parental control is off, so the set is empty even though locked rows exist.
        assertEquals(emptySet<String>(), repository.awaitLockedKeys())

        settings.save(AppSettings(parentalEnabled = true))
        assertEquals(setOf("$active\u001fAdult"), repository.awaitLockedKeys())
    }
}
