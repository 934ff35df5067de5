/*
 * Defines, drops and checks the version-19 SQLite schema of a Room database: fourteen application
 * tables with their indexes, plus Room's master table that holds the identity hash. Room's open
 * helper drives the delegate: createAllTables builds a fresh database, dropAllTables clears the
 * tables, onPreMigrate runs before migration steps, onValidateSchema compares the live tables with
 * expectations built in code, and onOpen finishes setup once the connection is ready. The DDL
 * strings in createAllTables and the TableInfo expectations in onValidateSchema describe the same
 * tables. A column, nullability, default or index that appears in one and not the other makes
 * validation fail. The only shared state is the outer database instance in this$0, reached through
 * its static helpers.
 */
package com.telvivik.player.data.local;

import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

/**
 * Room delegate tied to the outer generated database. Its callbacks either run fixed SQL on the
 * connection they receive or reach that database through this$0.
 */
public final class Schema19Callback extends RoomOpenHelper.Delegate {
    /**
     * Outer database instance. Its static accessors supply the callback lists and receive the
     * opened connection. Set once in the constructor; being final, it never changes afterward.
     */
    final TelviVikDatabase_Impl this$0;

    public Schema19Callback(TelviVikDatabase_Impl telviVikDatabase_Impl) {
        // Hands 19 to the base delegate as the version of the schema described below.
        super(19);
        this.this$0 = telviVikDatabase_Impl;
    }

    // Creates every table and index of schema version 19 and stores the identity hash.
    @Override
    public final void createAllTables(SupportSQLiteDatabase connection) {
        // execAll runs its statements left to right, so each table is created before the indexes
        // on it that follow. Moving a CREATE INDEX ahead of its CREATE TABLE would fail, because
        // SQLite needs the table first. IF NOT EXISTS lets a rerun skip objects that already
        // exist. An existing table then keeps its old shape, which onValidateSchema catches. In
        // channels, rows inserted without providerSort or catchupDays get -1 and 0.
        execAll(connection, "CREATE TABLE IF NOT EXISTS `playlists` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `type` TEXT NOT NULL, `url` TEXT NOT NULL, `username` TEXT, `password` TEXT, `epgUrl` TEXT, `userAgent` TEXT, `isActive` INTEGER NOT NULL, `autoUpdate` INTEGER NOT NULL, `expiresAtEpochSec` INTEGER, `lastUpdatedEpochSec` INTEGER, `isOneClick` INTEGER NOT NULL)", "CREATE TABLE IF NOT EXISTS `channels` (`uid` TEXT NOT NULL, `playlistId` INTEGER NOT NULL, `streamId` TEXT NOT NULL, `number` INTEGER, `name` TEXT NOT NULL, `logoUrl` TEXT, `streamUrl` TEXT NOT NULL, `categoryId` TEXT, `categoryName` TEXT, `epgChannelId` TEXT, `isFavorite` INTEGER NOT NULL, `isHidden` INTEGER NOT NULL, `sortIndex` INTEGER NOT NULL, `kind` TEXT NOT NULL, `searchName` TEXT, `customName` TEXT, `categoryLabel` TEXT, `providerSort` INTEGER NOT NULL DEFAULT -1, `catchupDays` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`uid`))", "CREATE INDEX IF NOT EXISTS `index_channels_playlistId` ON `channels` (`playlistId`)", "CREATE INDEX IF NOT EXISTS `index_channels_categoryId` ON `channels` (`categoryId`)");
        // Four more channels indexes; together with the two before and the one after, channels
        // gets seven. Each must also appear, with the same name, columns and column order, in the
        // channels index set that onValidateSchema expects.
        execAll(connection, "CREATE INDEX IF NOT EXISTS `index_channels_isFavorite` ON `channels` (`isFavorite`)", "CREATE INDEX IF NOT EXISTS `index_channels_playlistId_sortIndex` ON `channels` (`playlistId`, `sortIndex`)", "CREATE INDEX IF NOT EXISTS `index_channels_playlistId_kind_isHidden_sortIndex` ON `channels` (`playlistId`, `kind`, `isHidden`, `sortIndex`)", "CREATE INDEX IF NOT EXISTS `index_channels_playlistId_kind_categoryName_isHidden_sortIndex` ON `channels` (`playlistId`, `kind`, `categoryName`, `isHidden`, `sortIndex`)");
        // The categories primary key spans playlistId, id and kind. The same id under two
        // different kinds is therefore two separate rows, while a repeated triple is a conflict.
        // programs uses an AUTOINCREMENT integer key, so SQLite never hands out an id that was
        // used before.
        execAll(connection, "CREATE INDEX IF NOT EXISTS `index_channels_kind_catchupDays_playlistId` ON `channels` (`kind`, `catchupDays`, `playlistId`)", "CREATE TABLE IF NOT EXISTS `categories` (`playlistId` INTEGER NOT NULL, `id` TEXT NOT NULL, `name` TEXT NOT NULL, `channelCount` INTEGER NOT NULL, `isLocked` INTEGER NOT NULL, `kind` TEXT NOT NULL, `isFavorite` INTEGER NOT NULL, PRIMARY KEY(`playlistId`, `id`, `kind`))", "CREATE INDEX IF NOT EXISTS `index_categories_isFavorite` ON `categories` (`isFavorite`)", "CREATE TABLE IF NOT EXISTS `programs` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `playlistId` INTEGER NOT NULL, `epgChannelId` TEXT NOT NULL, `title` TEXT NOT NULL, `description` TEXT, `startEpochSec` INTEGER NOT NULL, `stopEpochSec` INTEGER NOT NULL)");
        // The programs indexes follow their table, and recordings follows the same pattern. Its
        // key is an AUTOINCREMENT integer, and its status and startEpochSec columns each get a
        // single-column index.
        execAll(connection, "CREATE INDEX IF NOT EXISTS `index_programs_epgChannelId_startEpochSec` ON `programs` (`epgChannelId`, `startEpochSec`)", "CREATE INDEX IF NOT EXISTS `index_programs_playlistId` ON `programs` (`playlistId`)", "CREATE TABLE IF NOT EXISTS `recordings` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `channelUid` TEXT NOT NULL, `channelName` TEXT NOT NULL, `title` TEXT NOT NULL, `startEpochSec` INTEGER NOT NULL, `stopEpochSec` INTEGER NOT NULL, `filePath` TEXT, `status` TEXT NOT NULL, `sizeBytes` INTEGER NOT NULL, `streamUrl` TEXT, `logoUrl` TEXT, `recordingType` TEXT NOT NULL, `epgProgramId` TEXT, `prePaddingSec` INTEGER NOT NULL, `postPaddingSec` INTEGER NOT NULL, `resumePositionMs` INTEGER NOT NULL, `errorReason` TEXT)", "CREATE INDEX IF NOT EXISTS `index_recordings_status` ON `recordings` (`status`)");
        // The watch_progress key is (profileId, uid), so a profile holds at most one progress row
        // per uid. playlistId is outside the key, and inserting the same pair again conflicts.
        // movie_metadata is keyed by uid alone and has no indexes.
        execAll(connection, "CREATE INDEX IF NOT EXISTS `index_recordings_startEpochSec` ON `recordings` (`startEpochSec`)", "CREATE TABLE IF NOT EXISTS `watch_progress` (`profileId` INTEGER NOT NULL, `uid` TEXT NOT NULL, `playlistId` INTEGER NOT NULL, `positionMs` INTEGER NOT NULL, `durationMs` INTEGER NOT NULL, `updatedAtSec` INTEGER NOT NULL, PRIMARY KEY(`profileId`, `uid`))", "CREATE INDEX IF NOT EXISTS `index_watch_progress_profileId_playlistId_updatedAtSec` ON `watch_progress` (`profileId`, `playlistId`, `updatedAtSec`)", "CREATE TABLE IF NOT EXISTS `movie_metadata` (`uid` TEXT NOT NULL, `status` TEXT NOT NULL, `fetchedAtSec` INTEGER NOT NULL, `imdbId` TEXT, `title` TEXT, `year` INTEGER, `runtimeSec` INTEGER, `rating` REAL, `voteCount` INTEGER, `genres` TEXT, `plot` TEXT, `posterUrl` TEXT, `backdropUrl` TEXT, `directors` TEXT, `writers` TEXT, `castNames` TEXT, `countries` TEXT, `languages` TEXT, PRIMARY KEY(`uid`))");
        // downloads gets a UNIQUE index on uid, so a second row with an existing uid fails the
        // insert even though id is the primary key. hide_rules is keyed by five columns, from
        // profileId through ruleKey.
        execAll(connection, "CREATE TABLE IF NOT EXISTS `downloads` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `kind` TEXT NOT NULL, `playlistId` INTEGER NOT NULL, `uid` TEXT NOT NULL, `title` TEXT NOT NULL, `subtitle` TEXT, `seriesTitle` TEXT, `season` INTEGER, `episode` INTEGER, `imageUrl` TEXT, `durationSec` INTEGER NOT NULL, `streamUrl` TEXT NOT NULL, `container` TEXT NOT NULL, `fileName` TEXT NOT NULL, `wrappedKey` TEXT NOT NULL, `iv` TEXT NOT NULL, `sizeBytes` INTEGER NOT NULL, `bytesDone` INTEGER NOT NULL, `status` TEXT NOT NULL, `error` TEXT, `createdAt` INTEGER NOT NULL, `completedAt` INTEGER, `expiresAt` INTEGER, `queuePosition` INTEGER NOT NULL)", "CREATE UNIQUE INDEX IF NOT EXISTS `index_downloads_uid` ON `downloads` (`uid`)", "CREATE INDEX IF NOT EXISTS `index_downloads_status` ON `downloads` (`status`)", "CREATE TABLE IF NOT EXISTS `hide_rules` (`profileId` INTEGER NOT NULL, `playlistId` INTEGER NOT NULL, `level` TEXT NOT NULL, `kind` TEXT NOT NULL, `ruleKey` TEXT NOT NULL, `hidden` INTEGER NOT NULL, `label` TEXT, `categoryName` TEXT, `imageUrl` TEXT, `epgChannelId` TEXT, `updatedAtSec` INTEGER NOT NULL, PRIMARY KEY(`profileId`, `playlistId`, `level`, `kind`, `ruleKey`))");
        // profile_favorites is keyed by (profileId, uid) only. One uid can be a favorite once per
        // profile, whatever its playlistId or kind. The extra index leads with profileId,
        // playlistId and kind in that order.
        execAll(connection, "CREATE INDEX IF NOT EXISTS `index_hide_rules_playlistId` ON `hide_rules` (`playlistId`)", "CREATE TABLE IF NOT EXISTS `profiles` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `avatar` TEXT NOT NULL, `isKids` INTEGER NOT NULL, `pinHash` TEXT, `sortOrder` INTEGER NOT NULL)", "CREATE TABLE IF NOT EXISTS `profile_favorites` (`profileId` INTEGER NOT NULL, `uid` TEXT NOT NULL, `playlistId` INTEGER NOT NULL, `kind` TEXT NOT NULL, `addedAtSec` INTEGER NOT NULL, PRIMARY KEY(`profileId`, `uid`))", "CREATE INDEX IF NOT EXISTS `index_profile_favorites_profileId_playlistId_kind` ON `profile_favorites` (`profileId`, `playlistId`, `kind`)");
        // playlist_profile_view is keyed by (playlistId, kind), so each pair maps to a single
        // profileId. content_edits has a six-column key, from profileId through itemKey. Only its
        // playlistId column gets a separate index.
        execAll(connection, "CREATE TABLE IF NOT EXISTS `profile_category_flags` (`profileId` INTEGER NOT NULL, `playlistId` INTEGER NOT NULL, `kind` TEXT NOT NULL, `categoryId` TEXT NOT NULL, `isFavorite` INTEGER NOT NULL, `isLocked` INTEGER NOT NULL, PRIMARY KEY(`profileId`, `playlistId`, `kind`, `categoryId`))", "CREATE TABLE IF NOT EXISTS `playlist_profile_view` (`playlistId` INTEGER NOT NULL, `kind` TEXT NOT NULL, `profileId` INTEGER NOT NULL, PRIMARY KEY(`playlistId`, `kind`))", "CREATE TABLE IF NOT EXISTS `content_edits` (`profileId` INTEGER NOT NULL, `playlistId` INTEGER NOT NULL, `op` TEXT NOT NULL, `level` TEXT NOT NULL, `kind` TEXT NOT NULL, `itemKey` TEXT NOT NULL, `position` INTEGER NOT NULL, `seq` INTEGER NOT NULL, `customName` TEXT, `label` TEXT, `categoryName` TEXT, `imageUrl` TEXT, `epgChannelId` TEXT, `updatedAtSec` INTEGER NOT NULL, PRIMARY KEY(`profileId`, `playlistId`, `op`, `level`, `kind`, `itemKey`))", "CREATE INDEX IF NOT EXISTS `index_content_edits_playlistId` ON `content_edits` (`playlistId`)");
        // Room's own bookkeeping table, created alongside the fourteen application tables. It is
        // not among the tables dropped by dropAllTables.
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on the integer primary key keeps exactly one row with id 42, however
        // often creation runs. Room reads this stored hash on later opens and compares it with the
        // hash it expects for the schema.
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '45a7a2fef24e70aab74fa41565212aad')");
    }

    // Drops every table of the schema.
    @Override
    public final void dropAllTables(SupportSQLiteDatabase connection) {
        List list;
        // IF EXISTS turns each drop into a no-op when the table is absent, so a database missing
        // some tables can still be cleared without an error. SQLite removes a table's indexes
        // together with the table, so no separate DROP INDEX is needed.
        execAll(connection, "DROP TABLE IF EXISTS `playlists`", "DROP TABLE IF EXISTS `channels`", "DROP TABLE IF EXISTS `categories`", "DROP TABLE IF EXISTS `programs`");
        execAll(connection, "DROP TABLE IF EXISTS `recordings`", "DROP TABLE IF EXISTS `watch_progress`", "DROP TABLE IF EXISTS `movie_metadata`", "DROP TABLE IF EXISTS `downloads`");
        execAll(connection, "DROP TABLE IF EXISTS `hide_rules`", "DROP TABLE IF EXISTS `profiles`", "DROP TABLE IF EXISTS `profile_favorites`", "DROP TABLE IF EXISTS `profile_category_flags`");
        // The last two application tables are dropped one statement at a time. All fourteen tables
        // created in createAllTables are covered by these drops.
        connection.execSQL("DROP TABLE IF EXISTS `playlist_profile_view`");
        connection.execSQL("DROP TABLE IF EXISTS `content_edits`");
        list = TelviVikDatabase_Impl.callbacksForDrop(this.this$0);
        if (list != null) {
            Iterator it = list.iterator();
            while (it.hasNext()) {
                ((RoomDatabase.Callback) it.next()).getClass();
            }
        }
    }

    @Override
    public final void onCreate(SupportSQLiteDatabase connection) {
        List list;
        list = TelviVikDatabase_Impl.callbacksForNotify(this.this$0);
        if (list != null) {
            Iterator it = list.iterator();
            while (it.hasNext()) {
                ((RoomDatabase.Callback) it.next()).getClass();
            }
        }
    }

    // Hands the opened connection to the database and passes it on to each callback.
    @Override
    public final void onOpen(SupportSQLiteDatabase connection) {
        List list;
        // Order matters: the connection is stored first, then the invalidation tracker is
        // initialised on it, and only then are callbacks notified. As a result, each callback's
        // onOpen runs against a database that already holds this connection.
        TelviVikDatabase_Impl.setDatabase(this.this$0, connection);
        TelviVikDatabase_Impl.initInvalidationTracker(this.this$0, connection);
        // A null list skips notification entirely. Otherwise every callback in the list receives
        // the same connection, in list order.
        list = TelviVikDatabase_Impl.callbacksForOpen(this.this$0);
        if (list != null) {
            Iterator it = list.iterator();
            while (it.hasNext()) {
                ((RoomDatabase.Callback) it.next()).onOpen(connection);
            }
        }
    }

    @Override
    public final void onPreMigrate(SupportSQLiteDatabase connection) {
        // DBUtil.dropFtsSyncTriggers removes Room's FTS content-sync triggers from the connection,
        // so they are gone before any migration step touches the tables.
        DBUtil.dropFtsSyncTriggers(connection);
    }

    // Compares each expected table with the one found on the connection.
    @Override
    public final RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase connection) {
        // Expected playlists columns. The capacity of 13 equals the column count. Column arguments
        // are the name, the SQL type, the not-null flag, the primary-key position (0 means not in
        // the key), the default value text and a final marker that is 1 for every column here. id
        // sits at position 1 and alone forms the key.
        HashMap hashMap = new HashMap(13);
        hashMap.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        hashMap.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        hashMap.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, 1));
        hashMap.put("url", new TableInfo.Column("url", "TEXT", true, 0, null, 1));
        // From username through lastUpdatedEpochSec, the not-null flag is false exactly where the
        // DDL column lacks NOT NULL. For example, username is declared TEXT with no constraint, so
        // it is expected as nullable.
        hashMap.put("username", new TableInfo.Column("username", "TEXT", false, 0, null, 1));
        hashMap.put("password", new TableInfo.Column("password", "TEXT", false, 0, null, 1));
        hashMap.put("epgUrl", new TableInfo.Column("epgUrl", "TEXT", false, 0, null, 1));
        hashMap.put("userAgent", new TableInfo.Column("userAgent", "TEXT", false, 0, null, 1));
        hashMap.put("isActive", new TableInfo.Column("isActive", "INTEGER", true, 0, null, 1));
        hashMap.put("autoUpdate", new TableInfo.Column("autoUpdate", "INTEGER", true, 0, null, 1));
        hashMap.put("expiresAtEpochSec", new TableInfo.Column("expiresAtEpochSec", "INTEGER", false, 0, null, 1));
        hashMap.put("lastUpdatedEpochSec", new TableInfo.Column("lastUpdatedEpochSec", "INTEGER", false, 0, null, 1));
        // Adds the thirteenth column and returns an empty set, used as the table's foreign-key
        // set. Every call in this method passes 0, so no table here expects any foreign key.
        HashSet hashSet = putAndCreateSet(hashMap, "isOneClick", new TableInfo.Column("isOneClick", "INTEGER", true, 0, null, 1), 0);
        // TableInfo takes the table name, the columns, the foreign keys and the indices. playlists
        // has no index in the DDL, so its index set is empty.
        TableInfo tableInfo = new TableInfo("playlists", hashMap, hashSet, new HashSet(0));
        // TableInfo.read builds the same kind of description from the live database by querying
        // SQLite's metadata for the table's columns, foreign keys and indexes.
        TableInfo tableInfoRead = TableInfo.read(connection, "playlists");
        // The first mismatch returns immediately, so the result names only one table, and tables
        // after it are never read. For example, if playlists lacked isOneClick, 13 columns would
        // be expected and 12 found. equals fails and the result carries false plus this message.
        if (!tableInfo.equals(tableInfoRead)) {
            // Message layout: the table name, then the entity class in parentheses, then the
            // expected and found descriptions, each on its own line after a label.
            return new RoomOpenHelper.ValidationResult(false, "playlists(com.telvivik.player.data.local.entity.PlaylistEntity).\n Expected:\n" + tableInfo + "\n Found:\n" + tableInfoRead);
        }
        // Expected channels columns. Capacity 19 equals the column count, and uid at position 1 is
        // the sole key column.
        HashMap hashMap2 = new HashMap(19);
        hashMap2.put("uid", new TableInfo.Column("uid", "TEXT", true, 1, null, 1));
        hashMap2.put("playlistId", new TableInfo.Column("playlistId", "INTEGER", true, 0, null, 1));
        hashMap2.put("streamId", new TableInfo.Column("streamId", "TEXT", true, 0, null, 1));
        hashMap2.put("number", new TableInfo.Column("number", "INTEGER", false, 0, null, 1));
        hashMap2.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        hashMap2.put("logoUrl", new TableInfo.Column("logoUrl", "TEXT", false, 0, null, 1));
        hashMap2.put("streamUrl", new TableInfo.Column("streamUrl", "TEXT", true, 0, null, 1));
        hashMap2.put("categoryId", new TableInfo.Column("categoryId", "TEXT", false, 0, null, 1));
        hashMap2.put("categoryName", new TableInfo.Column("categoryName", "TEXT", false, 0, null, 1));
        hashMap2.put("epgChannelId", new TableInfo.Column("epgChannelId", "TEXT", false, 0, null, 1));
        hashMap2.put("isFavorite", new TableInfo.Column("isFavorite", "INTEGER", true, 0, null, 1));
        hashMap2.put("isHidden", new TableInfo.Column("isHidden", "INTEGER", true, 0, null, 1));
        hashMap2.put("sortIndex", new TableInfo.Column("sortIndex", "INTEGER", true, 0, null, 1));
        hashMap2.put("kind", new TableInfo.Column("kind", "TEXT", true, 0, null, 1));
        hashMap2.put("searchName", new TableInfo.Column("searchName", "TEXT", false, 0, null, 1));
        hashMap2.put("customName", new TableInfo.Column("customName", "TEXT", false, 0, null, 1));
        hashMap2.put("categoryLabel", new TableInfo.Column("categoryLabel", "TEXT", false, 0, null, 1));
        // The defaults "-1" and "0" are the literal DEFAULT texts from the channels DDL. Changing
        // a DEFAULT in createAllTables without changing the matching string here, or the reverse,
        // can make validation report channels as mismatched.
        hashMap2.put("providerSort", new TableInfo.Column("providerSort", "INTEGER", true, 0, "-1", 1));
        HashSet hashSet2 = putAndCreateSet(hashMap2, "catchupDays", new TableInfo.Column("catchupDays", "INTEGER", true, 0, "0", 1), 0);
        // Seven expected indexes, one per CREATE INDEX on channels. Index arguments are the name,
        // the unique flag, the columns in key order and a sort order per column. Every column is
        // "ASC" because the DDL gives no order. For example, the
        // playlistId_kind_isHidden_sortIndex index lists four columns and four "ASC".
        HashSet hashSet3 = new HashSet(7);
        hashSet3.add(new TableInfo.Index("index_channels_playlistId", false, Arrays.asList("playlistId"), Arrays.asList("ASC")));
        hashSet3.add(new TableInfo.Index("index_channels_categoryId", false, Arrays.asList("categoryId"), Arrays.asList("ASC")));
        hashSet3.add(new TableInfo.Index("index_channels_isFavorite", false, Arrays.asList("isFavorite"), Arrays.asList("ASC")));
        hashSet3.add(new TableInfo.Index("index_channels_playlistId_sortIndex", false, Arrays.asList("playlistId", "sortIndex"), Arrays.asList("ASC", "ASC")));
        hashSet3.add(new TableInfo.Index("index_channels_playlistId_kind_isHidden_sortIndex", false, Arrays.asList("playlistId", "kind", "isHidden", "sortIndex"), Arrays.asList("ASC", "ASC", "ASC", "ASC")));
        hashSet3.add(new TableInfo.Index("index_channels_playlistId_kind_categoryName_isHidden_sortIndex", false, Arrays.asList("playlistId", "kind", "categoryName", "isHidden", "sortIndex"), Arrays.asList("ASC", "ASC", "ASC", "ASC", "ASC")));
        hashSet3.add(new TableInfo.Index("index_channels_kind_catchupDays_playlistId", false, Arrays.asList("kind", "catchupDays", "playlistId"), Arrays.asList("ASC", "ASC", "ASC")));
        TableInfo tableInfo2 = new TableInfo("channels", hashMap2, hashSet2, hashSet3);
        TableInfo tableInfoRead2 = TableInfo.read(connection, "channels");
        if (!tableInfo2.equals(tableInfoRead2)) {
            return new RoomOpenHelper.ValidationResult(false, "channels(com.telvivik.player.data.local.entity.ChannelEntity).\n Expected:\n" + tableInfo2 + "\n Found:\n" + tableInfoRead2);
        }
        // Expected categories columns. Key positions 1, 2 and 3 go to playlistId, id and kind,
        // matching the order inside PRIMARY KEY in the DDL. Here id is TEXT, not INTEGER as in
        // playlists.
        HashMap hashMap3 = new HashMap(7);
        hashMap3.put("playlistId", new TableInfo.Column("playlistId", "INTEGER", true, 1, null, 1));
        hashMap3.put("id", new TableInfo.Column("id", "TEXT", true, 2, null, 1));
        hashMap3.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        hashMap3.put("channelCount", new TableInfo.Column("channelCount", "INTEGER", true, 0, null, 1));
        hashMap3.put("isLocked", new TableInfo.Column("isLocked", "INTEGER", true, 0, null, 1));
        hashMap3.put("kind", new TableInfo.Column("kind", "TEXT", true, 3, null, 1));
        HashSet hashSet4 = putAndCreateSet(hashMap3, "isFavorite", new TableInfo.Column("isFavorite", "INTEGER", true, 0, null, 1), 0);
        // A single non-unique index on isFavorite, matching the one CREATE INDEX for categories.
        HashSet hashSet5 = new HashSet(1);
        hashSet5.add(new TableInfo.Index("index_categories_isFavorite", false, Arrays.asList("isFavorite"), Arrays.asList("ASC")));
        TableInfo tableInfo3 = new TableInfo("categories", hashMap3, hashSet4, hashSet5);
        TableInfo tableInfoRead3 = TableInfo.read(connection, "categories");
        if (!tableInfo3.equals(tableInfoRead3)) {
            return new RoomOpenHelper.ValidationResult(false, "categories(com.telvivik.player.data.local.entity.CategoryEntity).\n Expected:\n" + tableInfo3 + "\n Found:\n" + tableInfoRead3);
        }
        // Expected programs columns. The integer id is the key at position 1, and epgChannelId is
        // not null here, unlike the nullable column of the same name in channels.
        HashMap hashMap4 = new HashMap(7);
        hashMap4.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        hashMap4.put("playlistId", new TableInfo.Column("playlistId", "INTEGER", true, 0, null, 1));
        hashMap4.put("epgChannelId", new TableInfo.Column("epgChannelId", "TEXT", true, 0, null, 1));
        hashMap4.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
        hashMap4.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, 1));
        hashMap4.put("startEpochSec", new TableInfo.Column("startEpochSec", "INTEGER", true, 0, null, 1));
        HashSet hashSet6 = putAndCreateSet(hashMap4, "stopEpochSec", new TableInfo.Column("stopEpochSec", "INTEGER", true, 0, null, 1), 0);
        // Two indexes. Column order is part of the comparison, so an index declared on
        // (startEpochSec, epgChannelId) would not equal the expected (epgChannelId,
        // startEpochSec).
        HashSet hashSet7 = new HashSet(2);
        hashSet7.add(new TableInfo.Index("index_programs_epgChannelId_startEpochSec", false, Arrays.asList("epgChannelId", "startEpochSec"), Arrays.asList("ASC", "ASC")));
        hashSet7.add(new TableInfo.Index("index_programs_playlistId", false, Arrays.asList("playlistId"), Arrays.asList("ASC")));
        TableInfo tableInfo4 = new TableInfo("programs", hashMap4, hashSet6, hashSet7);
        TableInfo tableInfoRead4 = TableInfo.read(connection, "programs");
        if (!tableInfo4.equals(tableInfoRead4)) {
            return new RoomOpenHelper.ValidationResult(false, "programs(com.telvivik.player.data.local.entity.ProgramEntity).\n Expected:\n" + tableInfo4 + "\n Found:\n" + tableInfoRead4);
        }
        // Expected recordings columns, 17 in all, with only id in the key. filePath, streamUrl,
        // logoUrl, epgProgramId and errorReason are the nullable ones.
        HashMap hashMap5 = new HashMap(17);
        hashMap5.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        hashMap5.put("channelUid", new TableInfo.Column("channelUid", "TEXT", true, 0, null, 1));
        hashMap5.put("channelName", new TableInfo.Column("channelName", "TEXT", true, 0, null, 1));
        hashMap5.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
        hashMap5.put("startEpochSec", new TableInfo.Column("startEpochSec", "INTEGER", true, 0, null, 1));
        hashMap5.put("stopEpochSec", new TableInfo.Column("stopEpochSec", "INTEGER", true, 0, null, 1));
        hashMap5.put("filePath", new TableInfo.Column("filePath", "TEXT", false, 0, null, 1));
        hashMap5.put("status", new TableInfo.Column("status", "TEXT", true, 0, null, 1));
        hashMap5.put("sizeBytes", new TableInfo.Column("sizeBytes", "INTEGER", true, 0, null, 1));
        hashMap5.put("streamUrl", new TableInfo.Column("streamUrl", "TEXT", false, 0, null, 1));
        hashMap5.put("logoUrl", new TableInfo.Column("logoUrl", "TEXT", false, 0, null, 1));
        hashMap5.put("recordingType", new TableInfo.Column("recordingType", "TEXT", true, 0, null, 1));
        hashMap5.put("epgProgramId", new TableInfo.Column("epgProgramId", "TEXT", false, 0, null, 1));
        hashMap5.put("prePaddingSec", new TableInfo.Column("prePaddingSec", "INTEGER", true, 0, null, 1));
        hashMap5.put("postPaddingSec", new TableInfo.Column("postPaddingSec", "INTEGER", true, 0, null, 1));
        hashMap5.put("resumePositionMs", new TableInfo.Column("resumePositionMs", "INTEGER", true, 0, null, 1));
        HashSet hashSet8 = putAndCreateSet(hashMap5, "errorReason", new TableInfo.Column("errorReason", "TEXT", false, 0, null, 1), 0);
        // Two single-column, non-unique indexes, on status and on startEpochSec.
        HashSet hashSet9 = new HashSet(2);
        hashSet9.add(new TableInfo.Index("index_recordings_status", false, Arrays.asList("status"), Arrays.asList("ASC")));
        hashSet9.add(new TableInfo.Index("index_recordings_startEpochSec", false, Arrays.asList("startEpochSec"), Arrays.asList("ASC")));
        TableInfo tableInfo5 = new TableInfo("recordings", hashMap5, hashSet8, hashSet9);
        TableInfo tableInfoRead5 = TableInfo.read(connection, "recordings");
        if (!tableInfo5.equals(tableInfoRead5)) {
            return new RoomOpenHelper.ValidationResult(false, "recordings(com.telvivik.player.data.local.entity.RecordingEntity).\n Expected:\n" + tableInfo5 + "\n Found:\n" + tableInfoRead5);
        }
        // Expected watch_progress columns. profileId is at key position 1 and uid at 2; the four
        // other columns sit outside the key and are all not null.
        HashMap hashMap6 = new HashMap(6);
        hashMap6.put("profileId", new TableInfo.Column("profileId", "INTEGER", true, 1, null, 1));
        hashMap6.put("uid", new TableInfo.Column("uid", "TEXT", true, 2, null, 1));
        hashMap6.put("playlistId", new TableInfo.Column("playlistId", "INTEGER", true, 0, null, 1));
        hashMap6.put("positionMs", new TableInfo.Column("positionMs", "INTEGER", true, 0, null, 1));
        hashMap6.put("durationMs", new TableInfo.Column("durationMs", "INTEGER", true, 0, null, 1));
        HashSet hashSet10 = putAndCreateSet(hashMap6, "updatedAtSec", new TableInfo.Column("updatedAtSec", "INTEGER", true, 0, null, 1), 0);
        // The single index starts with profileId, followed by playlistId and updatedAtSec, in the
        // same order as its CREATE INDEX.
        HashSet hashSet11 = new HashSet(1);
        hashSet11.add(new TableInfo.Index("index_watch_progress_profileId_playlistId_updatedAtSec", false, Arrays.asList("profileId", "playlistId", "updatedAtSec"), Arrays.asList("ASC", "ASC", "ASC")));
        TableInfo tableInfo6 = new TableInfo("watch_progress", hashMap6, hashSet10, hashSet11);
        TableInfo tableInfoRead6 = TableInfo.read(connection, "watch_progress");
        if (!tableInfo6.equals(tableInfoRead6)) {
            return new RoomOpenHelper.ValidationResult(false, "watch_progress(com.telvivik.player.data.local.entity.WatchProgressEntity).\n Expected:\n" + tableInfo6 + "\n Found:\n" + tableInfoRead6);
        }
        // Expected movie_metadata columns, 18 in all. Only uid, status and fetchedAtSec are not
        // null, and rating is the only REAL column in the whole schema.
        HashMap hashMap7 = new HashMap(18);
        hashMap7.put("uid", new TableInfo.Column("uid", "TEXT", true, 1, null, 1));
        hashMap7.put("status", new TableInfo.Column("status", "TEXT", true, 0, null, 1));
        hashMap7.put("fetchedAtSec", new TableInfo.Column("fetchedAtSec", "INTEGER", true, 0, null, 1));
        hashMap7.put("imdbId", new TableInfo.Column("imdbId", "TEXT", false, 0, null, 1));
        hashMap7.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
        hashMap7.put("year", new TableInfo.Column("year", "INTEGER", false, 0, null, 1));
        hashMap7.put("runtimeSec", new TableInfo.Column("runtimeSec", "INTEGER", false, 0, null, 1));
        hashMap7.put("rating", new TableInfo.Column("rating", "REAL", false, 0, null, 1));
        hashMap7.put("voteCount", new TableInfo.Column("voteCount", "INTEGER", false, 0, null, 1));
        hashMap7.put("genres", new TableInfo.Column("genres", "TEXT", false, 0, null, 1));
        hashMap7.put("plot", new TableInfo.Column("plot", "TEXT", false, 0, null, 1));
        hashMap7.put("posterUrl", new TableInfo.Column("posterUrl", "TEXT", false, 0, null, 1));
        hashMap7.put("backdropUrl", new TableInfo.Column("backdropUrl", "TEXT", false, 0, null, 1));
        hashMap7.put("directors", new TableInfo.Column("directors", "TEXT", false, 0, null, 1));
        hashMap7.put("writers", new TableInfo.Column("writers", "TEXT", false, 0, null, 1));
        hashMap7.put("castNames", new TableInfo.Column("castNames", "TEXT", false, 0, null, 1));
        hashMap7.put("countries", new TableInfo.Column("countries", "TEXT", false, 0, null, 1));
        HashSet hashSet12 = putAndCreateSet(hashMap7, "languages", new TableInfo.Column("languages", "TEXT", false, 0, null, 1), 0);
        // movie_metadata has no indexes in the DDL, so an empty index set is expected.
        TableInfo tableInfo7 = new TableInfo("movie_metadata", hashMap7, hashSet12, new HashSet(0));
        TableInfo tableInfoRead7 = TableInfo.read(connection, "movie_metadata");
        if (!tableInfo7.equals(tableInfoRead7)) {
            return new RoomOpenHelper.ValidationResult(false, "movie_metadata(com.telvivik.player.data.local.entity.MovieMetadataEntity).\n Expected:\n" + tableInfo7 + "\n Found:\n" + tableInfoRead7);
        }
        // Expected downloads columns, 24 in all, with id as the only key column.
        HashMap hashMap8 = new HashMap(24);
        hashMap8.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        hashMap8.put("kind", new TableInfo.Column("kind", "TEXT", true, 0, null, 1));
        hashMap8.put("playlistId", new TableInfo.Column("playlistId", "INTEGER", true, 0, null, 1));
        hashMap8.put("uid", new TableInfo.Column("uid", "TEXT", true, 0, null, 1));
        hashMap8.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
        hashMap8.put("subtitle", new TableInfo.Column("subtitle", "TEXT", false, 0, null, 1));
        hashMap8.put("seriesTitle", new TableInfo.Column("seriesTitle", "TEXT", false, 0, null, 1));
        hashMap8.put("season", new TableInfo.Column("season", "INTEGER", false, 0, null, 1));
        hashMap8.put("episode", new TableInfo.Column("episode", "INTEGER", false, 0, null, 1));
        hashMap8.put("imageUrl", new TableInfo.Column("imageUrl", "TEXT", false, 0, null, 1));
        hashMap8.put("durationSec", new TableInfo.Column("durationSec", "INTEGER", true, 0, null, 1));
        hashMap8.put("streamUrl", new TableInfo.Column("streamUrl", "TEXT", true, 0, null, 1));
        hashMap8.put("container", new TableInfo.Column("container", "TEXT", true, 0, null, 1));
        hashMap8.put("fileName", new TableInfo.Column("fileName", "TEXT", true, 0, null, 1));
        hashMap8.put("wrappedKey", new TableInfo.Column("wrappedKey", "TEXT", true, 0, null, 1));
        hashMap8.put("iv", new TableInfo.Column("iv", "TEXT", true, 0, null, 1));
        hashMap8.put("sizeBytes", new TableInfo.Column("sizeBytes", "INTEGER", true, 0, null, 1));
        hashMap8.put("bytesDone", new TableInfo.Column("bytesDone", "INTEGER", true, 0, null, 1));
        hashMap8.put("status", new TableInfo.Column("status", "TEXT", true, 0, null, 1));
        hashMap8.put("error", new TableInfo.Column("error", "TEXT", false, 0, null, 1));
        hashMap8.put("createdAt", new TableInfo.Column("createdAt", "INTEGER", true, 0, null, 1));
        hashMap8.put("completedAt", new TableInfo.Column("completedAt", "INTEGER", false, 0, null, 1));
        hashMap8.put("expiresAt", new TableInfo.Column("expiresAt", "INTEGER", false, 0, null, 1));
        HashSet hashSet13 = putAndCreateSet(hashMap8, "queuePosition", new TableInfo.Column("queuePosition", "INTEGER", true, 0, null, 1), 0);
        // index_downloads_uid is expected with unique set to true, matching CREATE UNIQUE INDEX. A
        // non-unique index on uid would compare unequal even with the same name and column.
        HashSet hashSet14 = new HashSet(2);
        hashSet14.add(new TableInfo.Index("index_downloads_uid", true, Arrays.asList("uid"), Arrays.asList("ASC")));
        hashSet14.add(new TableInfo.Index("index_downloads_status", false, Arrays.asList("status"), Arrays.asList("ASC")));
        TableInfo tableInfo8 = new TableInfo("downloads", hashMap8, hashSet13, hashSet14);
        TableInfo tableInfoRead8 = TableInfo.read(connection, "downloads");
        if (!tableInfo8.equals(tableInfoRead8)) {
            return new RoomOpenHelper.ValidationResult(false, "downloads(com.telvivik.player.data.local.entity.DownloadEntity).\n Expected:\n" + tableInfo8 + "\n Found:\n" + tableInfoRead8);
        }
        // Expected hide_rules columns. Key positions 1 to 5 run profileId, playlistId, level,
        // kind, ruleKey. Outside the key, only hidden and updatedAtSec are not null.
        HashMap hashMap9 = new HashMap(11);
        hashMap9.put("profileId", new TableInfo.Column("profileId", "INTEGER", true, 1, null, 1));
        hashMap9.put("playlistId", new TableInfo.Column("playlistId", "INTEGER", true, 2, null, 1));
        hashMap9.put("level", new TableInfo.Column("level", "TEXT", true, 3, null, 1));
        hashMap9.put("kind", new TableInfo.Column("kind", "TEXT", true, 4, null, 1));
        hashMap9.put("ruleKey", new TableInfo.Column("ruleKey", "TEXT", true, 5, null, 1));
        hashMap9.put("hidden", new TableInfo.Column("hidden", "INTEGER", true, 0, null, 1));
        hashMap9.put("label", new TableInfo.Column("label", "TEXT", false, 0, null, 1));
        hashMap9.put("categoryName", new TableInfo.Column("categoryName", "TEXT", false, 0, null, 1));
        hashMap9.put("imageUrl", new TableInfo.Column("imageUrl", "TEXT", false, 0, null, 1));
        hashMap9.put("epgChannelId", new TableInfo.Column("epgChannelId", "TEXT", false, 0, null, 1));
        HashSet hashSet15 = putAndCreateSet(hashMap9, "updatedAtSec", new TableInfo.Column("updatedAtSec", "INTEGER", true, 0, null, 1), 0);
        HashSet hashSet16 = new HashSet(1);
        hashSet16.add(new TableInfo.Index("index_hide_rules_playlistId", false, Arrays.asList("playlistId"), Arrays.asList("ASC")));
        TableInfo tableInfo9 = new TableInfo("hide_rules", hashMap9, hashSet15, hashSet16);
        TableInfo tableInfoRead9 = TableInfo.read(connection, "hide_rules");
        if (!tableInfo9.equals(tableInfoRead9)) {
            return new RoomOpenHelper.ValidationResult(false, "hide_rules(com.telvivik.player.data.local.entity.HideRuleEntity).\n Expected:\n" + tableInfo9 + "\n Found:\n" + tableInfoRead9);
        }
        // Expected profiles columns. The integer id is the key, and pinHash is the one nullable
        // column.
        HashMap hashMap10 = new HashMap(6);
        hashMap10.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        hashMap10.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        hashMap10.put("avatar", new TableInfo.Column("avatar", "TEXT", true, 0, null, 1));
        hashMap10.put("isKids", new TableInfo.Column("isKids", "INTEGER", true, 0, null, 1));
        hashMap10.put("pinHash", new TableInfo.Column("pinHash", "TEXT", false, 0, null, 1));
        HashSet hashSet17 = putAndCreateSet(hashMap10, "sortOrder", new TableInfo.Column("sortOrder", "INTEGER", true, 0, null, 1), 0);
        TableInfo tableInfo10 = new TableInfo("profiles", hashMap10, hashSet17, new HashSet(0));
        TableInfo tableInfoRead10 = TableInfo.read(connection, "profiles");
        if (!tableInfo10.equals(tableInfoRead10)) {
            return new RoomOpenHelper.ValidationResult(false, "profiles(com.telvivik.player.data.local.entity.ProfileEntity).\n Expected:\n" + tableInfo10 + "\n Found:\n" + tableInfoRead10);
        }
        // Expected profile_favorites columns. The key is profileId at position 1 and uid at
        // position 2; playlistId, kind and addedAtSec are outside it.
        HashMap hashMap11 = new HashMap(5);
        hashMap11.put("profileId", new TableInfo.Column("profileId", "INTEGER", true, 1, null, 1));
        hashMap11.put("uid", new TableInfo.Column("uid", "TEXT", true, 2, null, 1));
        hashMap11.put("playlistId", new TableInfo.Column("playlistId", "INTEGER", true, 0, null, 1));
        hashMap11.put("kind", new TableInfo.Column("kind", "TEXT", true, 0, null, 1));
        HashSet hashSet18 = putAndCreateSet(hashMap11, "addedAtSec", new TableInfo.Column("addedAtSec", "INTEGER", true, 0, null, 1), 0);
        HashSet hashSet19 = new HashSet(1);
        hashSet19.add(new TableInfo.Index("index_profile_favorites_profileId_playlistId_kind", false, Arrays.asList("profileId", "playlistId", "kind"), Arrays.asList("ASC", "ASC", "ASC")));
        TableInfo tableInfo11 = new TableInfo("profile_favorites", hashMap11, hashSet18, hashSet19);
        TableInfo tableInfoRead11 = TableInfo.read(connection, "profile_favorites");
        if (!tableInfo11.equals(tableInfoRead11)) {
            return new RoomOpenHelper.ValidationResult(false, "profile_favorites(com.telvivik.player.data.local.entity.ProfileFavoriteEntity).\n Expected:\n" + tableInfo11 + "\n Found:\n" + tableInfoRead11);
        }
        // Expected profile_category_flags columns. The four key columns are numbered 1 to 4 in DDL
        // order. The table has no indexes, so an empty set is passed below.
        HashMap hashMap12 = new HashMap(6);
        hashMap12.put("profileId", new TableInfo.Column("profileId", "INTEGER", true, 1, null, 1));
        hashMap12.put("playlistId", new TableInfo.Column("playlistId", "INTEGER", true, 2, null, 1));
        hashMap12.put("kind", new TableInfo.Column("kind", "TEXT", true, 3, null, 1));
        hashMap12.put("categoryId", new TableInfo.Column("categoryId", "TEXT", true, 4, null, 1));
        hashMap12.put("isFavorite", new TableInfo.Column("isFavorite", "INTEGER", true, 0, null, 1));
        HashSet hashSet20 = putAndCreateSet(hashMap12, "isLocked", new TableInfo.Column("isLocked", "INTEGER", true, 0, null, 1), 0);
        TableInfo tableInfo12 = new TableInfo("profile_category_flags", hashMap12, hashSet20, new HashSet(0));
        TableInfo tableInfoRead12 = TableInfo.read(connection, "profile_category_flags");
        if (!tableInfo12.equals(tableInfoRead12)) {
            return new RoomOpenHelper.ValidationResult(false, "profile_category_flags(com.telvivik.player.data.local.entity.ProfileCategoryFlagEntity).\n Expected:\n" + tableInfo12 + "\n Found:\n" + tableInfoRead12);
        }
        // Expected playlist_profile_view columns. playlistId and kind form the key, and profileId
        // has position 0, so it is an ordinary not-null column.
        HashMap hashMap13 = new HashMap(3);
        hashMap13.put("playlistId", new TableInfo.Column("playlistId", "INTEGER", true, 1, null, 1));
        hashMap13.put("kind", new TableInfo.Column("kind", "TEXT", true, 2, null, 1));
        HashSet hashSet21 = putAndCreateSet(hashMap13, "profileId", new TableInfo.Column("profileId", "INTEGER", true, 0, null, 1), 0);
        TableInfo tableInfo13 = new TableInfo("playlist_profile_view", hashMap13, hashSet21, new HashSet(0));
        TableInfo tableInfoRead13 = TableInfo.read(connection, "playlist_profile_view");
        if (!tableInfo13.equals(tableInfoRead13)) {
            return new RoomOpenHelper.ValidationResult(false, "playlist_profile_view(com.telvivik.player.data.local.entity.PlaylistProfileViewEntity).\n Expected:\n" + tableInfo13 + "\n Found:\n" + tableInfoRead13);
        }
        // Expected content_edits columns. Six key positions run profileId, playlistId, op, level,
        // kind, itemKey. position, seq and updatedAtSec are the not-null columns outside the key.
        HashMap hashMap14 = new HashMap(14);
        hashMap14.put("profileId", new TableInfo.Column("profileId", "INTEGER", true, 1, null, 1));
        hashMap14.put("playlistId", new TableInfo.Column("playlistId", "INTEGER", true, 2, null, 1));
        hashMap14.put("op", new TableInfo.Column("op", "TEXT", true, 3, null, 1));
        hashMap14.put("level", new TableInfo.Column("level", "TEXT", true, 4, null, 1));
        hashMap14.put("kind", new TableInfo.Column("kind", "TEXT", true, 5, null, 1));
        hashMap14.put("itemKey", new TableInfo.Column("itemKey", "TEXT", true, 6, null, 1));
        hashMap14.put("position", new TableInfo.Column("position", "INTEGER", true, 0, null, 1));
        hashMap14.put("seq", new TableInfo.Column("seq", "INTEGER", true, 0, null, 1));
        hashMap14.put("customName", new TableInfo.Column("customName", "TEXT", false, 0, null, 1));
        hashMap14.put("label", new TableInfo.Column("label", "TEXT", false, 0, null, 1));
        hashMap14.put("categoryName", new TableInfo.Column("categoryName", "TEXT", false, 0, null, 1));
        hashMap14.put("imageUrl", new TableInfo.Column("imageUrl", "TEXT", false, 0, null, 1));
        hashMap14.put("epgChannelId", new TableInfo.Column("epgChannelId", "TEXT", false, 0, null, 1));
        HashSet hashSet22 = putAndCreateSet(hashMap14, "updatedAtSec", new TableInfo.Column("updatedAtSec", "INTEGER", true, 0, null, 1), 0);
        HashSet hashSet23 = new HashSet(1);
        hashSet23.add(new TableInfo.Index("index_content_edits_playlistId", false, Arrays.asList("playlistId"), Arrays.asList("ASC")));
        TableInfo tableInfo14 = new TableInfo("content_edits", hashMap14, hashSet22, hashSet23);
        TableInfo tableInfoRead14 = TableInfo.read(connection, "content_edits");
        if (!tableInfo14.equals(tableInfoRead14)) {
            return new RoomOpenHelper.ValidationResult(false, "content_edits(com.telvivik.player.data.local.entity.ContentEditEntity).\n Expected:\n" + tableInfo14 + "\n Found:\n" + tableInfoRead14);
        }
        // Reached only when all fourteen comparisons match. Success carries no message.
        return new RoomOpenHelper.ValidationResult(true, null);
    }

    /**
     * Runs the statements in array order on the given connection; an empty array runs nothing. An
     * exception from one statement stops the loop, leaving later statements unrun, and this method
     * does not undo the earlier ones.
     */
    private static void execAll(SupportSQLiteDatabase connection, String... statements) {
        for (String sql : statements) {
            connection.execSQL(sql);
        }
    }

    /**
     * Stores the column under its name, replacing any entry already under that name as HashMap.put
     * does. It then returns a new, empty HashSet with initial capacity foreignKeyCount. For
     * example, passing 0 yields an empty set, which callers use as the table's foreign-key set.
     */
    private static HashSet putAndCreateSet(HashMap map, String name, TableInfo.Column column, int foreignKeyCount) {
        map.put(name, column);
        return new HashSet(foreignKeyCount);
    }
}
