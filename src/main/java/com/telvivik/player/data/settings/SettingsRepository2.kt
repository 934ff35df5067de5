package com.telvivik.player.data.settings

import android.content.Context
import coil.Coil
import com.telvivik.player.data.local.dao.CategoryDao
import com.telvivik.player.data.local.dao.ChannelDao
import com.telvivik.player.data.local.dao.EpgDao
import com.telvivik.player.data.local.dao.FavoriteDao
import com.telvivik.player.data.local.dao.MovieMetadataDao
import com.telvivik.player.data.local.dao.ProgressDao
import com.telvivik.player.data.profile.ProfileRepository3
import com.telvivik.player.data.profile.ProfileStateHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Holds DAOs and profile state shared by the settings actions in this package.
 */
class SettingsRepository2(
        internal val context: Context,
        internal val epgDao: EpgDao,
        internal val metadataDao: MovieMetadataDao,
        internal val progressDao: ProgressDao,
        internal val recordingDao: FavoriteDao,
        internal val channelDao: ChannelDao,
        private val categoryDao: CategoryDao,
        internal val activeProfile: ProfileStateHolder,
        internal val profileLibrary: ProfileRepository3
) {

    /** Runs [ClearCachesAndSession] on the IO dispatcher. */
    suspend fun runInIo() = withContext(Dispatchers.IO) { clearCachesAndSession() }

    /** Size of the database file, or 0 if it can't be read. */
    fun getDatabaseSize(): Long = runCatching { context.getDatabasePath("telvivik.db").length() }.getOrDefault(0L)

    /** Size of the disk cache, or 0 if there is none or it can't be read. */
    fun getCacheSize(): Long = runCatching {
        Coil.imageLoader(context).diskCache?.size ?: 0L
    }.getOrDefault(0L)

}
