package com.telvivik.player.data.local;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.telvivik.player.data.local.dao.CategoryDao;
import com.telvivik.player.data.local.dao.CategoryDaoImpl;
import com.telvivik.player.data.local.dao.ChannelDao;
import com.telvivik.player.data.local.dao.ChannelDaoImpl;
import com.telvivik.player.data.local.dao.ContentEditDao;
import com.telvivik.player.data.local.dao.ContentEditDaoImpl;
import com.telvivik.player.data.local.dao.DownloadDao;
import com.telvivik.player.data.local.dao.DownloadDaoImpl;
import com.telvivik.player.data.local.dao.EpgDao;
import com.telvivik.player.data.local.dao.FavoriteDao;
import com.telvivik.player.data.local.dao.HideRuleDao;
import com.telvivik.player.data.local.dao.HideRuleDao_Impl;
import com.telvivik.player.data.local.dao.MovieMetadataDao;
import com.telvivik.player.data.local.dao.MovieMetadataDaoImpl;
import com.telvivik.player.data.local.dao.PlaylistDao;
import com.telvivik.player.data.local.dao.PlaylistDaoImpl;
import com.telvivik.player.data.local.dao.ProfileDao;
import com.telvivik.player.data.local.dao.ProfileDaoImpl;
import com.telvivik.player.data.local.dao.ProfileDataDao;
import com.telvivik.player.data.local.dao.ProfileFavoritesDaoImpl;
import com.telvivik.player.data.local.dao.ProgramDaoImpl;
import com.telvivik.player.data.local.dao.ProgressDao;
import com.telvivik.player.data.local.dao.RecordingDaoImpl;
import com.telvivik.player.data.local.dao.WatchProgressDao_Impl;

import java.util.HashMap;
import java.util.List;

/**
 * The Room implementation of {@link TelviVikDatabase}: the open helper runs {@link Schema19Callback},
 * the invalidation tracker watches the 14 tables, and each DAO getter lazily builds the project's
 * own DAO implementation once.
 */
public final class TelviVikDatabase_Impl extends TelviVikDatabase {
    static final String IDENTITY_HASH = "45a7a2fef24e70aab74fa41565212aad";
    private static final String[] TABLES = {"playlists", "channels", "categories", "programs", "recordings",
            "watch_progress", "movie_metadata", "downloads", "hide_rules", "profiles", "profile_favorites",
            "profile_category_flags", "playlist_profile_view", "content_edits"};

    private volatile ChannelDao channelDao;
    private volatile ContentEditDao contentEditDao;
    private volatile FavoriteDao recordingDao;
    private volatile ProgressDao progressDao;
    private volatile PlaylistDao playlistDao;
    private volatile ProfileDao profileDao;
    private volatile ProfileDataDao profileDataDao;
    private volatile CategoryDao categoryDao;
    private volatile EpgDao epgDao;
    private volatile DownloadDao downloadDao;
    private volatile MovieMetadataDao movieMetadataDao;
    private volatile HideRuleDao hideRuleDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        RoomOpenHelper callback = new RoomOpenHelper(config, new Schema19Callback(this), IDENTITY_HASH, IDENTITY_HASH);
        SupportSQLiteOpenHelper.Configuration configuration = SupportSQLiteOpenHelper.Configuration.builder(config.context)
                .name(config.name).callback(callback).build();
        return config.sqliteOpenHelperFactory.create(configuration);
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        return new InvalidationTracker(this, new HashMap<>(0), new HashMap<>(0), TABLES);
    }

    @Override
    public void clearAllTables() {
        assertNotMainThread();
        SupportSQLiteDatabase db = getOpenHelper().getWritableDatabase();
        try {
            beginTransaction();
            for (String table : TABLES) {
                db.execSQL("DELETE FROM `" + table + "`");
            }
            setTransactionSuccessful();
        } finally {
            endTransaction();
            db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!db.inTransaction()) {
                db.execSQL("VACUUM");
            }
        }
    }

    static List<? extends RoomDatabase.Callback> callbacksForDrop(TelviVikDatabase_Impl db) {
        return db.mCallbacks;
    }

    static List<? extends RoomDatabase.Callback> callbacksForNotify(TelviVikDatabase_Impl db) {
        return db.mCallbacks;
    }

    static List<? extends RoomDatabase.Callback> callbacksForOpen(TelviVikDatabase_Impl db) {
        return db.mCallbacks;
    }

    static void setDatabase(TelviVikDatabase_Impl db, SupportSQLiteDatabase connection) {
        db.mDatabase = connection;
    }

    static void initInvalidationTracker(TelviVikDatabase_Impl db, SupportSQLiteDatabase connection) {
        db.internalInitInvalidationTracker(connection);
    }

    @Override
    public ChannelDao channelDao() {
        if (channelDao == null) {
            synchronized (this) {
                if (channelDao == null) channelDao = new ChannelDaoImpl(this);
            }
        }
        return channelDao;
    }

    @Override
    public ChannelDao daoMarker() {
        return channelDao();
    }

    @Override
    public ContentEditDao baseDao() {
        if (contentEditDao == null) {
            synchronized (this) {
                if (contentEditDao == null) contentEditDao = new ContentEditDaoImpl(this);
            }
        }
        return contentEditDao;
    }

    @Override
    public FavoriteDao favoriteDao() {
        if (recordingDao == null) {
            synchronized (this) {
                if (recordingDao == null) recordingDao = new RecordingDaoImpl(this);
            }
        }
        return recordingDao;
    }

    @Override
    public ProgressDao markerDao() {
        if (progressDao == null) {
            synchronized (this) {
                if (progressDao == null) progressDao = new WatchProgressDao_Impl(this);
            }
        }
        return progressDao;
    }

    @Override
    public PlaylistDao contractDao() {
        if (playlistDao == null) {
            synchronized (this) {
                if (playlistDao == null) playlistDao = new PlaylistDaoImpl(this);
            }
        }
        return playlistDao;
    }

    @Override
    public ProfileDataDao profileDataDao() {
        if (profileDataDao == null) {
            synchronized (this) {
                if (profileDataDao == null) profileDataDao = new ProfileFavoritesDaoImpl(this);
            }
        }
        return profileDataDao;
    }

    @Override
    public ProfileDao markerStateDao() {
        if (profileDao == null) {
            synchronized (this) {
                if (profileDao == null) profileDao = new ProfileDaoImpl(this);
            }
        }
        return profileDao;
    }

    @Override
    public CategoryDao markerPairDao() {
        if (categoryDao == null) {
            synchronized (this) {
                if (categoryDao == null) categoryDao = new CategoryDaoImpl(this);
            }
        }
        return categoryDao;
    }

    @Override
    public EpgDao markerBatchDao() {
        if (epgDao == null) {
            synchronized (this) {
                if (epgDao == null) epgDao = new ProgramDaoImpl(this);
            }
        }
        return epgDao;
    }

    @Override
    public DownloadDao daoMarkerA() {
        if (downloadDao == null) {
            synchronized (this) {
                if (downloadDao == null) downloadDao = new DownloadDaoImpl(this);
            }
        }
        return downloadDao;
    }

    @Override
    public HideRuleDao daoMarkerB() {
        if (hideRuleDao == null) {
            synchronized (this) {
                if (hideRuleDao == null) hideRuleDao = new HideRuleDao_Impl(this);
            }
        }
        return hideRuleDao;
    }

    @Override
    public MovieMetadataDao daoMarker4() {
        if (movieMetadataDao == null) {
            synchronized (this) {
                if (movieMetadataDao == null) movieMetadataDao = new MovieMetadataDaoImpl(this);
            }
        }
        return movieMetadataDao;
    }
}
