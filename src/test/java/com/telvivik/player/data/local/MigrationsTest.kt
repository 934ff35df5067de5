/*
 * Builds a version 1 database by hand with raw SQL, then opens it through Room with the whole
 * migration chain and checks the result at version 19. The old per-channel favourite and hidden
 * flags become rows for profile 1, view rows exist for each kind, new channel columns get their
 * defaults, and the Main profile exists. A second test opens a fresh in-memory database, which is
 * created rather than migrated, and checks that the defaultProfile callback adds exactly one
 * profile.
 */
package com.telvivik.player.data.local

import android.app.Application
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.db.migrations.Migrations
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import testsupport.opened

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MigrationsTest {
    private val context: Context = ApplicationProvider.getApplicationContext()

    /** The tables of a version 1 install, as the later steps expect to find them. */
    private fun createVersion1() {
        // The file name must match the one given to Room below, and the folder may not exist yet
        // in a fresh test data directory.
        val file = context.getDatabasePath("telvivik.db").apply { parentFile?.mkdirs() }
        // The plain platform SQLiteDatabase is used so that Room's schema plays no part. The use
        // block closes it before Room opens the same file.
        SQLiteDatabase.openOrCreateDatabase(file, null).use { db ->
            listOf(
                "CREATE TABLE playlists (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, name TEXT NOT NULL, type TEXT NOT NULL, url TEXT NOT NULL, username TEXT, password TEXT, epgUrl TEXT, isActive INTEGER NOT NULL, autoUpdate INTEGER NOT NULL, expiresAtEpochSec INTEGER, lastUpdatedEpochSec INTEGER)",
                "CREATE TABLE channels (uid TEXT NOT NULL, playlistId INTEGER NOT NULL, streamId TEXT NOT NULL, number INTEGER, name TEXT NOT NULL, logoUrl TEXT, streamUrl TEXT NOT NULL, categoryId TEXT, categoryName TEXT, epgChannelId TEXT, isFavorite INTEGER NOT NULL, isHidden INTEGER NOT NULL, sortIndex INTEGER NOT NULL, kind TEXT NOT NULL, PRIMARY KEY(uid))",
                "CREATE INDEX index_channels_playlistId ON channels (playlistId)",
                "CREATE INDEX index_channels_categoryId ON channels (categoryId)",
                "CREATE INDEX index_channels_isFavorite ON channels (isFavorite)",
                "CREATE INDEX index_channels_playlistId_sortIndex ON channels (playlistId, sortIndex)",
                "CREATE INDEX index_channels_playlistId_kind_isHidden ON channels (playlistId, kind, isHidden)",
                "CREATE TABLE categories (playlistId INTEGER NOT NULL, id TEXT NOT NULL, name TEXT NOT NULL, channelCount INTEGER NOT NULL, isLocked INTEGER NOT NULL, kind TEXT NOT NULL, PRIMARY KEY(playlistId, id, kind))",
                "CREATE TABLE programs (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, playlistId INTEGER NOT NULL, epgChannelId TEXT NOT NULL, title TEXT NOT NULL, description TEXT, startEpochSec INTEGER NOT NULL, stopEpochSec INTEGER NOT NULL)",
                "CREATE INDEX index_programs_epgChannelId_startEpochSec ON programs (epgChannelId, startEpochSec)",
                "CREATE INDEX index_programs_playlistId ON programs (playlistId)",
                "CREATE TABLE recordings (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, channelUid TEXT NOT NULL, channelName TEXT NOT NULL, title TEXT NOT NULL, startEpochSec INTEGER NOT NULL, stopEpochSec INTEGER NOT NULL, filePath TEXT, status TEXT NOT NULL, sizeBytes INTEGER NOT NULL)",
                "CREATE INDEX index_recordings_status ON recordings (status)",
                "CREATE INDEX index_recordings_startEpochSec ON recordings (startEpochSec)",
                "INSERT INTO playlists (id, name, type, url, isActive, autoUpdate) VALUES (7, 'Home', 'M3U', 'http://localhost/a.m3u', 1, 1)",
                "INSERT INTO channels (uid, playlistId, streamId, name, streamUrl, categoryName, isFavorite, isHidden, sortIndex, kind) VALUES ('7:1', 7, '1', 'One', 'http://localhost/1', 'News', 1, 0, 0, 'LIVE'), ('7:2', 7, '2', 'Two', 'http://localhost/2', 'News', 0, 1, 1, 'LIVE')",
            ).forEach(db::execSQL)
            // Without version 1, SQLiteOpenHelper would find version 0 and create the schema fresh
            // instead of running the migrations.
            db.version = 1
        }
    }

    @Test
    fun version1MigratesTo19AndMovesFlagsToTheMainProfile() = runBlocking {
        createVersion1()
        // The migrations are passed in order, and Room needs a path that covers every step from 1
        // to 19 or the open fails. defaultProfile is added as a callback, not as a migration.
        val db = Room.databaseBuilder(context, TelviVikDatabase::class.java, "telvivik.db").addMigrations(Migrations.recordingColumns, Migrations.watchProgressTable, Migrations.movieMetadataTable, Migrations.movieMetadataClear, Migrations.playlistUserAgent, Migrations.categoryFavorites, Migrations.channelPlaylistKindIndex, Migrations.movieMetadataStatusClear, Migrations.channelCategoryIndex, Migrations.channelSearchName, Migrations.downloadsTable, Migrations.playlistOneClick, Migrations.hideRulesTable, Migrations.dropChannelKindIndex, Migrations.profilesTable, Migrations.channelIndexes, Migrations.contentEdits, Migrations.channelCatchupDays).addCallback(Migrations.defaultProfile).build()
        try {
            // Asking for the writable database is what opens the file and runs the migrations.
            val sqlite = db.openHelper.writableDatabase
            assertEquals(19, sqlite.version)
            // Reads the first column of every row as a string.
            fun rows(sql: String) = sqlite.query(sql).use { c -> generateSequence { if (c.moveToNext()) c.getString(0) else null }.toList() }
            // Channel 7:1 had isFavorite 1, so it becomes profile 1's only favourite.
            assertEquals(listOf("7:1"), rows("SELECT uid FROM profile_favorites WHERE profileId = 1"))
            // Channel 7:2 had isHidden 1, so it becomes an ITEM hide rule keyed by its uid.
            assertEquals(listOf("7:2"), rows("SELECT ruleKey FROM hide_rules WHERE profileId = 1 AND level = 'ITEM'"))
            assertEquals(listOf("LIVE", "SERIES", "VOD"), rows("SELECT kind FROM playlist_profile_view WHERE playlistId = 7 AND profileId = 1 ORDER BY kind"))
            // Both new columns are joined with a space to read them in one query: providerSort is
            // -1 and catchupDays is 0 for a migrated channel.
            assertEquals(listOf("-1", "0"), rows("SELECT providerSort || ' ' || catchupDays FROM channels WHERE uid = '7:1'").single().split(' '))
            // The migrated playlist and profile are read back through the DAOs, not raw SQL.
            assertEquals("Home", db.contractDao().getById(7)?.name)
            assertEquals(listOf("Main"), db.markerStateDao().getAll().map { it.name })
        } finally {
            db.close()
        }
    }

    @Test
    fun theDefaultProfileIsInsertedOnAFreshInstall() = runBlocking {
        // A fresh in-memory database is created, not migrated, so the profile can only come from
        // the callback.
        val db = Room.inMemoryDatabaseBuilder(context, TelviVikDatabase::class.java).addCallback(Migrations.defaultProfile).build().opened()
        try {
            assertEquals(1L, db.markerStateDao().getById(1)?.id)
            // A count of 1 shows the profile is inserted only once.
            assertEquals(1, db.markerStateDao().count())
        } finally {
            db.close()
        }
    }
}
