/*
 * Checks that SettingsRepository2 reports storage sizes and clears its stores, on a Room database
 * built directly by name. One movie metadata row is inserted and counted through LoadMetadata. The
 * test then runs the cache and session clear, followed by the settings database clear. The
 * repository, the profile holder and the hidden-channel engine all share that one database.
 */
package com.telvivik.player.data.settings

import android.app.Application
import testsupport.opened
import androidx.room.Room
import com.telvivik.player.data.hide.HiddenChannelRepository
import com.telvivik.player.data.hide.KidsDataLoader
import com.telvivik.player.data.local.TelviVikDatabase
import com.telvivik.player.data.local.entity.MovieMetadataEntity
import com.telvivik.player.data.profile.ProfileRepository
import com.telvivik.player.data.profile.ProfileRepository3
import com.telvivik.player.data.profile.ProfileStateHolder
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SettingsRepository2Test {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * Built with a file name, so Room keeps this database in a file. getDatabaseSize below expects
     * a size above zero.
     */
    private val db = Room.databaseBuilder(context, TelviVikDatabase::class.java, "telvivik.db").build().opened()
    private val holder = ProfileStateHolder(ProfileRepository(context), db.markerStateDao())
    private val engine = HiddenChannelRepository(db, db.channelDao(), db.daoMarkerB(), db.profileDataDao(), KidsDataLoader(db.daoMarkerB(), db.markerStateDao(), db.profileDataDao()))
    private val repository = SettingsRepository2(
        context, db.markerBatchDao(), db.daoMarker4(), db.markerDao(), db.favoriteDao(), db.channelDao(), db.markerPairDao(), holder,
        ProfileRepository3(db, db.profileDataDao(), db.markerStateDao(), holder, engine),
    )

    @After
    fun close() = db.close()

    @Test
    fun storageSizesAreReportedAndClearingEmptiesTheMetadata() = runBlocking {
        db.daoMarker4().upsert(MovieMetadataEntity(uid = "m1", status = "OK", fetchedAtSec = 1))
        // LoadMetadata counts the stored metadata rows. After the single upsert, that count is 1.
        assertEquals(1, LoadMetadata(repository)())
        assertTrue(repository.getDatabaseSize() > 0)
        // The call returns a Result. After it succeeds, the cache size reads 0.
        assertTrue(repository.clearCachesAndSession().isSuccess)
        assertEquals(0L, repository.getCacheSize())

        repository.clearSettingsDatabase()
        // After clearSettingsDatabase, the metadata row inserted above is gone.
        assertEquals(0, LoadMetadata(repository)())
    }
}
