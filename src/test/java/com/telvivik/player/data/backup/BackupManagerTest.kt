/*
 * Checks the backup round trip under Robolectric. manager wires a BackupManager to one database,
 * building the profile switcher and its helpers around that same instance, so exporting from one
 * database and restoring into another takes two managers. The first test seeds profiles, a
 * favorite, a hide rule, watch progress and two settings, writes the backup file through
 * readBackup, then wipes the settings and restores into a fresh database through writeBackup. The
 * second test decodes the written file with the manager's own Json and checks its version field.
 */
package com.telvivik.player.data.backup

import android.app.Application
import androidx.datastore.preferences.core.edit
import androidx.room.Room
import app.data.model.BufferProfile
import app.device.DeviceInfo2
import app.player2.QueueState
import app.player2.StateHolder
import com.telvivik.player.data.arrange.ChannelArranger
import com.telvivik.player.data.catchup.CurrentCatchupHolder
import com.telvivik.player.data.hide.HiddenChannelRepository
import com.telvivik.player.data.hide.KidsDataLoader
import com.telvivik.player.data.home.HomeSnapshotRepository
import com.telvivik.player.data.local.TelviVikDatabase
import com.telvivik.player.data.local.entity.HideRuleEntity
import com.telvivik.player.data.local.entity.ProfileEntity
import com.telvivik.player.data.local.entity.ProfileFavoriteEntity
import com.telvivik.player.data.local.entity.WatchProgressEntity
import com.telvivik.player.data.playlist.PlaylistVersionTracker
import com.telvivik.player.data.profile.ProfileMaterializer
import com.telvivik.player.data.profile.ProfileRepository
import com.telvivik.player.data.profile.ProfileStateHolder
import com.telvivik.player.data.profile.ProfileSwitcher
import com.telvivik.player.data.profile.profilePrefsStore
import com.telvivik.player.data.settings.SettingsRepository
import com.telvivik.player.data.settings.dataStore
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
import testsupport.testDatabase

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BackupManagerTest {
    private val context = RuntimeEnvironment.getApplication()
    private val settings = SettingsRepository(context, DeviceInfo2(context))
    private val prefs = ProfileRepository(context)

    /**
     * Builds a new chain per database: the DAOs, hiding engine, materializer and switcher all read
     * from the database passed in, while the settings and profile preference stores are shared
     * across managers.
     */
    private fun manager(db: TelviVikDatabase): BackupManager {
        val rules = db.daoMarkerB()
        val kids = KidsDataLoader(rules, db.markerStateDao(), db.profileDataDao())
        val engine = HiddenChannelRepository(db, db.channelDao(), rules, db.profileDataDao(), kids)
        val holder = ProfileStateHolder(prefs, db.markerStateDao())
        val materializer = ProfileMaterializer(db.profileDataDao(), db.markerStateDao(), holder, kids, engine,
            ChannelArranger(db, db.channelDao(), db.baseDao(), db.profileDataDao(), engine, holder))
        val switcher = ProfileSwitcher(db, db.profileDataDao(), db.markerStateDao(), db.channelDao(), prefs, materializer, engine,
            PlaylistVersionTracker(), HomeSnapshotRepository(context), QueueState(), StateHolder(), CurrentCatchupHolder())
        return BackupManager(db, context, settings, db.channelDao(), db.markerDao(), rules, db.baseDao(), db.markerStateDao(),
            db.profileDataDao(), prefs, switcher)
    }

    @Test
    fun aBackupRestoresIntoAnEmptyDatabase() = runBlocking {
        // Both preference stores start empty, so the backup holds only what this test saves.
        context.profilePrefsStore.edit { it.clear() }
        context.dataStore.edit { it.clear() }
        val source = Room.databaseBuilder(context, TelviVikDatabase::class.java, "telvivik.db").build()
        // Profile 2 is the kids profile, and the favorite, hide rule and watch progress below all
        // belong to it, so the restore has to carry per-profile data and not just the profile
        // rows.
        for (id in 1L..2L) source.markerStateDao().upsert(ProfileEntity(id = id, name = "P$id", avatar = "a", isKids = id == 2L, pinHash = null, sortOrder = id.toInt()))
        source.profileDataDao().upsertProfileFavorite(ProfileFavoriteEntity(2, "7:s1", 7, "LIVE", 0))
        source.daoMarkerB().upsertAll(listOf(HideRuleEntity(2, 7, "CATEGORY", "LIVE", "News", true)))
        source.markerDao().upsertAll(listOf(WatchProgressEntity(2, "7:vod:m1", 7, 1000, 5000, 10)))
        settings.saveBufferProfile(BufferProfile.values().last())
        prefs.setAskWhoIsWatching(false)
        val exporter = manager(source)

        // readBackup writes the backup file and returns its status, and currentStatus must report
        // the same file afterwards.
        val info = exporter.readBackup().getOrThrow()
        assertTrue(info.exists && info.sizeBytes > 0)
        assertEquals(info, exporter.currentStatus())
        // The source is closed and both stores wiped, so the settings checks at the end pass only
        // if the restore writes them back.
        source.close()
        context.dataStore.edit { it.clear() }
        context.profilePrefsStore.edit { it.clear() }

        val empty = Room.databaseBuilder(context, TelviVikDatabase::class.java, "restored.db").build()
        // writeBackup reads the file written above and fills the empty database and the preference
        // stores.
        assertTrue(manager(empty).writeBackup().isSuccess)

        assertEquals(listOf("P1", "P2"), empty.markerStateDao().getAll().map { it.name })
        assertEquals(listOf("7:s1"), empty.profileDataDao().getFavoritesForProfile(2).map { it.uid })
        assertEquals(listOf("News"), empty.daoMarkerB().getAll().filter { it.profileId == 2L }.map { it.ruleKey })
        assertEquals(listOf(1000L), empty.markerDao().getAllForBackup().map { it.positionMs })
        // Settings are restored into the shared stores, so they are read back through the same
        // SettingsRepository and ProfileRepository instances.
        assertEquals(BufferProfile.values().last(), settings.settings.first().bufferProfile)
        assertFalse(prefs.askWhoIsWatching.first())
        empty.close()
    }

    @Test
    fun anExportedBackupCarriesTheCurrentFormatVersion() = runBlocking {
        val db = testDatabase(context)
        val exporter = manager(db)
        exporter.readBackup().getOrThrow()
        // Decoding with the manager's own json object uses the same configuration it wrote with,
        // and the format version here is 1.
        assertEquals(1, exporter.json.decodeFromString(BackupData.serializer(), exporter.getBackupFile().readText()).version)
        db.close()
    }
}
