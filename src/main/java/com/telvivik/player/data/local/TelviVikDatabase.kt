package com.telvivik.player.data.local

import androidx.room.Database
import androidx.room.RoomDatabase
import com.telvivik.player.data.local.dao.CategoryDao
import com.telvivik.player.data.local.dao.ChannelDao
import com.telvivik.player.data.local.dao.ContentEditDao
import com.telvivik.player.data.local.dao.DownloadDao
import com.telvivik.player.data.local.dao.EpgDao
import com.telvivik.player.data.local.dao.FavoriteDao
import com.telvivik.player.data.local.dao.HideRuleDao
import com.telvivik.player.data.local.dao.MovieMetadataDao
import com.telvivik.player.data.local.dao.PlaylistDao
import com.telvivik.player.data.local.dao.ProfileDataDao
import com.telvivik.player.data.local.dao.ProfileDao
import com.telvivik.player.data.local.dao.ProgressDao
import com.telvivik.player.data.local.entity.CategoryEntity
import com.telvivik.player.data.local.entity.ChannelEntity
import com.telvivik.player.data.local.entity.ContentEditEntity
import com.telvivik.player.data.local.entity.DownloadEntity
import com.telvivik.player.data.local.entity.HideRuleEntity
import com.telvivik.player.data.local.entity.MovieMetadataEntity
import com.telvivik.player.data.local.entity.PlaylistEntity
import com.telvivik.player.data.local.entity.PlaylistProfileViewEntity
import com.telvivik.player.data.local.entity.ProfileCategoryFlagEntity
import com.telvivik.player.data.local.entity.ProfileEntity
import com.telvivik.player.data.local.entity.ProfileFavoriteEntity
import com.telvivik.player.data.local.entity.ProgramEntity
import com.telvivik.player.data.local.entity.RecordingEntity
import com.telvivik.player.data.local.entity.WatchProgressEntity

/**
 * The app's Room database, schema version 19 (see [Schema19Callback]). Opened by the DI code with
 * `Room.databaseBuilder(context, TelviVikDatabase::class.java, "telvivik.db")`, which loads
 * [TelviVikDatabase_Impl]. The getter names are the ones the DI code calls.
 */
@Database(
    entities = [
        PlaylistEntity::class, ChannelEntity::class, CategoryEntity::class, ProgramEntity::class,
        RecordingEntity::class, WatchProgressEntity::class, MovieMetadataEntity::class, DownloadEntity::class,
        HideRuleEntity::class, ProfileEntity::class, ProfileFavoriteEntity::class, ProfileCategoryFlagEntity::class,
        PlaylistProfileViewEntity::class, ContentEditEntity::class,
    ],
    version = 19,
    exportSchema = false,
)
abstract class TelviVikDatabase : RoomDatabase() {
    /** Channels. */
    abstract fun channelDao(): ChannelDao

    /** Channels, under the name the DI code's component reads them by. */
    abstract fun daoMarker(): ChannelDao

    /** Content edits. */
    abstract fun baseDao(): ContentEditDao

    /** Recordings. */
    abstract fun favoriteDao(): FavoriteDao

    /** Watch progress. */
    abstract fun markerDao(): ProgressDao

    /** Per-profile favourites, category flags and playlist views. */
    abstract fun profileDataDao(): ProfileDataDao

    /** Playlists. */
    abstract fun contractDao(): PlaylistDao

    /** Profiles. */
    abstract fun markerStateDao(): ProfileDao

    /** Categories. */
    abstract fun markerPairDao(): CategoryDao

    /** Guide programmes. */
    abstract fun markerBatchDao(): EpgDao

    /** Downloads. */
    abstract fun daoMarkerA(): DownloadDao

    /** Hide rules. */
    abstract fun daoMarkerB(): HideRuleDao

    /** Movie metadata. */
    abstract fun daoMarker4(): MovieMetadataDao
}
