package com.telvivik.player.data.settings

import android.content.Context
import app.player4.AppServiceHolder
import com.telvivik.player.data.local.dao.DaoMarker
import com.telvivik.player.data.local.dao.DaoMarker2
import com.telvivik.player.data.local.dao.DaoMarker4
import com.telvivik.player.data.local.dao.FavoriteDao
import com.telvivik.player.data.local.dao.MarkerDao
import com.telvivik.player.data.local.dao.UnusedDaoContractA
import com.telvivik.player.data.profile.ProfileRepository3
import com.telvivik.player.data.profile.ProfileStateHolder
import diskcache.DiskCache
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Holds DAOs and profile state shared by the settings actions in this package.
 */
class SettingsRepository2(
        internal val context: Context,
        internal val epgDao: UnusedDaoContractA,
        internal val metadataDao: DaoMarker4,
        internal val progressDao: MarkerDao,
        internal val recordingDao: FavoriteDao,
        internal val channelDao: DaoMarker,
        private val categoryDao: DaoMarker2,
        internal val activeProfile: ProfileStateHolder,
        internal val profileLibrary: ProfileRepository3
) {

    /** Runs [ClearCachesAndSession] on the IO dispatcher. */
    suspend fun runInIo() = withContext(Dispatchers.IO) { ClearCachesAndSession(this@SettingsRepository2)() }

    /** Closes both databases; failures are ignored. */
    fun closeDatabases() {
        // Any exception from closing is swallowed, so callers get no signal if a close fails.
        runCatching {
            // Nothing happens when no databases are open.
            AppServiceHolder.get(context).databases?.let {
                // The app database closes first; if it throws, the EPG database stays open.
                it.app.close()
                it.epg.close()
            }
        }
    }

    /** Size of the database file, or 0 if it can't be read. */
    fun getDatabaseSize(): Long = runCatching { context.getDatabasePath("telvivik.db").length() }.getOrDefault(0L)

    /** Size of the disk cache, or 0 if there is none or it can't be read. */
    fun getCacheSize(): Long = runCatching {
        // A cache of another type counts as absent and reports 0.
        val cache = AppServiceHolder.get(context).diskCache as? DiskCache
        if (cache == null) 0L
        else synchronized(cache.journal) {
            // The journal is initialized before reading, so the size reflects entries on disk.
            cache.journal.initialize()
            cache.journal.size
        }
    }.getOrDefault(0L)

}
