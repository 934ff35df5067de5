package com.telvivik.player.data.local;

import androidx.room.E_2;
import androidx.room.x_2;
import database.ApkCache;
import app.announcement.GraphicsHelpersKt;
import validation.ValidationResult;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

/**
 * Room open helper for schema version 19. Every CREATE statement in a(), the drop list in b() and
 * the expected TableInfo in f() must describe the same tables. A change to one without the others
 * makes validation fail on a fresh install.
 */
public final class Schema19Callback extends E_2 {
    final TelviVikDatabase_Impl this$0;

    public Schema19Callback(TelviVikDatabase_Impl telviVikDatabase_Impl) {
        // The version passed to the superclass must match the schema the statements build. Raising
        // it without matching migrations sends existing databases through the destructive or
        // migration path.
        super(19);
        this.this$0 = telviVikDatabase_Impl;
    }

    // Creates every table and index of schema version 19 and stores the identity hash.
    @Override
    public final void a(ApkCache connection) {
        // Statements are batched four per call and all use IF NOT EXISTS. Running creation against
        // a partly built database skips what exists, but it does not change a table that exists
        // with different columns.
        GraphicsHelpersKt.addAllStrings(connection, "CREATE TABLE IF NOT EXISTS `playlists` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `type` TEXT NOT NULL, `url` TEXT NOT NULL, `username` TEXT, `password` TEXT, `epgUrl` TEXT, `userAgent` TEXT, `isActive` INTEGER NOT NULL, `autoUpdate` INTEGER NOT NULL, `expiresAtEpochSec` INTEGER, `lastUpdatedEpochSec` INTEGER, `isOneClick` INTEGER NOT NULL)", "CREATE TABLE IF NOT EXISTS `channels` (`uid` TEXT NOT NULL, `playlistId` INTEGER NOT NULL, `streamId` TEXT NOT NULL, `number` INTEGER, `name` TEXT NOT NULL, `logoUrl` TEXT, `streamUrl` TEXT NOT NULL, `categoryId` TEXT, `categoryName` TEXT, `epgChannelId` TEXT, `isFavorite` INTEGER NOT NULL, `isHidden` INTEGER NOT NULL, `sortIndex` INTEGER NOT NULL, `kind` TEXT NOT NULL, `searchName` TEXT, `customName` TEXT, `categoryLabel` TEXT, `providerSort` INTEGER NOT NULL DEFAULT -1, `catchupDays` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`uid`))", "CREATE INDEX IF NOT EXISTS `index_channels_playlistId` ON `channels` (`playlistId`)", "CREATE INDEX IF NOT EXISTS `index_channels_categoryId` ON `channels` (`categoryId`)");
        GraphicsHelpersKt.addAllStrings(connection, "CREATE INDEX IF NOT EXISTS `index_channels_isFavorite` ON `channels` (`isFavorite`)", "CREATE INDEX IF NOT EXISTS `index_channels_playlistId_sortIndex` ON `channels` (`playlistId`, `sortIndex`)", "CREATE INDEX IF NOT EXISTS `index_channels_playlistId_kind_isHidden_sortIndex` ON `channels` (`playlistId`, `kind`, `isHidden`, `sortIndex`)", "CREATE INDEX IF NOT EXISTS `index_channels_playlistId_kind_categoryName_isHidden_sortIndex` ON `channels` (`playlistId`, `kind`, `categoryName`, `isHidden`, `sortIndex`)");
        // The categories primary key spans playlistId, id and kind. The same category id may
        // appear once per kind within one playlist, and a second row with all three equal is
        // rejected.
        GraphicsHelpersKt.addAllStrings(connection, "CREATE INDEX IF NOT EXISTS `index_channels_kind_catchupDays_playlistId` ON `channels` (`kind`, `catchupDays`, `playlistId`)", "CREATE TABLE IF NOT EXISTS `categories` (`playlistId` INTEGER NOT NULL, `id` TEXT NOT NULL, `name` TEXT NOT NULL, `channelCount` INTEGER NOT NULL, `isLocked` INTEGER NOT NULL, `kind` TEXT NOT NULL, `isFavorite` INTEGER NOT NULL, PRIMARY KEY(`playlistId`, `id`, `kind`))", "CREATE INDEX IF NOT EXISTS `index_categories_isFavorite` ON `categories` (`isFavorite`)", "CREATE TABLE IF NOT EXISTS `programs` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `playlistId` INTEGER NOT NULL, `epgChannelId` TEXT NOT NULL, `title` TEXT NOT NULL, `description` TEXT, `startEpochSec` INTEGER NOT NULL, `stopEpochSec` INTEGER NOT NULL)");
        GraphicsHelpersKt.addAllStrings(connection, "CREATE INDEX IF NOT EXISTS `index_programs_epgChannelId_startEpochSec` ON `programs` (`epgChannelId`, `startEpochSec`)", "CREATE INDEX IF NOT EXISTS `index_programs_playlistId` ON `programs` (`playlistId`)", "CREATE TABLE IF NOT EXISTS `recordings` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `channelUid` TEXT NOT NULL, `channelName` TEXT NOT NULL, `title` TEXT NOT NULL, `startEpochSec` INTEGER NOT NULL, `stopEpochSec` INTEGER NOT NULL, `filePath` TEXT, `status` TEXT NOT NULL, `sizeBytes` INTEGER NOT NULL, `streamUrl` TEXT, `logoUrl` TEXT, `recordingType` TEXT NOT NULL, `epgProgramId` TEXT, `prePaddingSec` INTEGER NOT NULL, `postPaddingSec` INTEGER NOT NULL, `resumePositionMs` INTEGER NOT NULL, `errorReason` TEXT)", "CREATE INDEX IF NOT EXISTS `index_recordings_status` ON `recordings` (`status`)");
        GraphicsHelpersKt.addAllStrings(connection, "CREATE INDEX IF NOT EXISTS `index_recordings_startEpochSec` ON `recordings` (`startEpochSec`)", "CREATE TABLE IF NOT EXISTS `watch_progress` (`profileId` INTEGER NOT NULL, `uid` TEXT NOT NULL, `playlistId` INTEGER NOT NULL, `positionMs` INTEGER NOT NULL, `durationMs` INTEGER NOT NULL, `updatedAtSec` INTEGER NOT NULL, PRIMARY KEY(`profileId`, `uid`))", "CREATE INDEX IF NOT EXISTS `index_watch_progress_profileId_playlistId_updatedAtSec` ON `watch_progress` (`profileId`, `playlistId`, `updatedAtSec`)", "CREATE TABLE IF NOT EXISTS `movie_metadata` (`uid` TEXT NOT NULL, `status` TEXT NOT NULL, `fetchedAtSec` INTEGER NOT NULL, `imdbId` TEXT, `title` TEXT, `year` INTEGER, `runtimeSec` INTEGER, `rating` REAL, `voteCount` INTEGER, `genres` TEXT, `plot` TEXT, `posterUrl` TEXT, `backdropUrl` TEXT, `directors` TEXT, `writers` TEXT, `castNames` TEXT, `countries` TEXT, `languages` TEXT, PRIMARY KEY(`uid`))");
        // index_downloads_uid is UNIQUE. Inserting a second download with the same uid fails,
        // unlike channels and favorites, where uid uniqueness comes from the primary key instead.
        GraphicsHelpersKt.addAllStrings(connection, "CREATE TABLE IF NOT EXISTS `downloads` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `kind` TEXT NOT NULL, `playlistId` INTEGER NOT NULL, `uid` TEXT NOT NULL, `title` TEXT NOT NULL, `subtitle` TEXT, `seriesTitle` TEXT, `season` INTEGER, `episode` INTEGER, `imageUrl` TEXT, `durationSec` INTEGER NOT NULL, `streamUrl` TEXT NOT NULL, `container` TEXT NOT NULL, `fileName` TEXT NOT NULL, `wrappedKey` TEXT NOT NULL, `iv` TEXT NOT NULL, `sizeBytes` INTEGER NOT NULL, `bytesDone` INTEGER NOT NULL, `status` TEXT NOT NULL, `error` TEXT, `createdAt` INTEGER NOT NULL, `completedAt` INTEGER, `expiresAt` INTEGER, `queuePosition` INTEGER NOT NULL)", "CREATE UNIQUE INDEX IF NOT EXISTS `index_downloads_uid` ON `downloads` (`uid`)", "CREATE INDEX IF NOT EXISTS `index_downloads_status` ON `downloads` (`status`)", "CREATE TABLE IF NOT EXISTS `hide_rules` (`profileId` INTEGER NOT NULL, `playlistId` INTEGER NOT NULL, `level` TEXT NOT NULL, `kind` TEXT NOT NULL, `ruleKey` TEXT NOT NULL, `hidden` INTEGER NOT NULL, `label` TEXT, `categoryName` TEXT, `imageUrl` TEXT, `epgChannelId` TEXT, `updatedAtSec` INTEGER NOT NULL, PRIMARY KEY(`profileId`, `playlistId`, `level`, `kind`, `ruleKey`))");
        GraphicsHelpersKt.addAllStrings(connection, "CREATE INDEX IF NOT EXISTS `index_hide_rules_playlistId` ON `hide_rules` (`playlistId`)", "CREATE TABLE IF NOT EXISTS `profiles` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `avatar` TEXT NOT NULL, `isKids` INTEGER NOT NULL, `pinHash` TEXT, `sortOrder` INTEGER NOT NULL)", "CREATE TABLE IF NOT EXISTS `profile_favorites` (`profileId` INTEGER NOT NULL, `uid` TEXT NOT NULL, `playlistId` INTEGER NOT NULL, `kind` TEXT NOT NULL, `addedAtSec` INTEGER NOT NULL, PRIMARY KEY(`profileId`, `uid`))", "CREATE INDEX IF NOT EXISTS `index_profile_favorites_profileId_playlistId_kind` ON `profile_favorites` (`profileId`, `playlistId`, `kind`)");
        // playlist_profile_view is keyed on playlistId and kind only. It holds at most one
        // profileId per playlist and kind, so writing another profile for the same pair conflicts
        // with the existing row.
        GraphicsHelpersKt.addAllStrings(connection, "CREATE TABLE IF NOT EXISTS `profile_category_flags` (`profileId` INTEGER NOT NULL, `playlistId` INTEGER NOT NULL, `kind` TEXT NOT NULL, `categoryId` TEXT NOT NULL, `isFavorite` INTEGER NOT NULL, `isLocked` INTEGER NOT NULL, PRIMARY KEY(`profileId`, `playlistId`, `kind`, `categoryId`))", "CREATE TABLE IF NOT EXISTS `playlist_profile_view` (`playlistId` INTEGER NOT NULL, `kind` TEXT NOT NULL, `profileId` INTEGER NOT NULL, PRIMARY KEY(`playlistId`, `kind`))", "CREATE TABLE IF NOT EXISTS `content_edits` (`profileId` INTEGER NOT NULL, `playlistId` INTEGER NOT NULL, `op` TEXT NOT NULL, `level` TEXT NOT NULL, `kind` TEXT NOT NULL, `itemKey` TEXT NOT NULL, `position` INTEGER NOT NULL, `seq` INTEGER NOT NULL, `customName` TEXT, `label` TEXT, `categoryName` TEXT, `imageUrl` TEXT, `epgChannelId` TEXT, `updatedAtSec` INTEGER NOT NULL, PRIMARY KEY(`profileId`, `playlistId`, `op`, `level`, `kind`, `itemKey`))", "CREATE INDEX IF NOT EXISTS `index_content_edits_playlistId` ON `content_edits` (`playlistId`)");
        // Row id 42 is the single fixed key of the master table. INSERT OR REPLACE overwrites that
        // one row, so running this again never leaves more than one hash stored.
        connection.execute("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Room compares this identity hash with the one it expects when it opens the database. Any
        // edit to a table, column, index or default here needs a new hash, or the stored value no
        // longer matches the schema.
        connection.execute("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '45a7a2fef24e70aab74fa41565212aad')");
    }

    // Drops every table of the schema.
    @Override
    public final void b(ApkCache connection) {
        // Drops each table the creation step builds, one per statement. Callbacks are looked up
        // only after the drops have run.
        List list;
        GraphicsHelpersKt.addAllStrings(connection, "DROP TABLE IF EXISTS `playlists`", "DROP TABLE IF EXISTS `channels`", "DROP TABLE IF EXISTS `categories`", "DROP TABLE IF EXISTS `programs`");
        GraphicsHelpersKt.addAllStrings(connection, "DROP TABLE IF EXISTS `recordings`", "DROP TABLE IF EXISTS `watch_progress`", "DROP TABLE IF EXISTS `movie_metadata`", "DROP TABLE IF EXISTS `downloads`");
        GraphicsHelpersKt.addAllStrings(connection, "DROP TABLE IF EXISTS `hide_rules`", "DROP TABLE IF EXISTS `profiles`", "DROP TABLE IF EXISTS `profile_favorites`", "DROP TABLE IF EXISTS `profile_category_flags`");
        connection.execute("DROP TABLE IF EXISTS `playlist_profile_view`");
        connection.execute("DROP TABLE IF EXISTS `content_edits`");
        // A null list means no callbacks are registered, and the loop is skipped.
        list = TelviVikDatabase_Impl.callbacksForDrop(this.this$0);
        if (list != null) {
            Iterator it = list.iterator();
            while (it.hasNext()) {
                ((x_2) it.next()).getClass();
            }
        }
    }

    /**
     * Looks up the notify callbacks and walks them. Each element is only cast to x_2 and touched
     * with getClass(), so a wrong element type fails here with a ClassCastException.
     */
    @Override
    public final void c() {
        List list;
        list = TelviVikDatabase_Impl.callbacksForNotify(this.this$0);
        if (list != null) {
            Iterator it = list.iterator();
            while (it.hasNext()) {
                ((x_2) it.next()).getClass();
            }
        }
    }

    // Hands the opened connection to the database and passes it on to each callback.
    @Override
    public final void d(ApkCache connection) {
        List list;
        // The connection is stored on the database before s() runs and before any open callback,
        // so both already see the stored connection.
        TelviVikDatabase_Impl.setDatabase(this.this$0, connection);
        this.this$0.s(connection);
        list = TelviVikDatabase_Impl.callbacksForOpen(this.this$0);
        if (list != null) {
            Iterator it = list.iterator();
            while (it.hasNext()) {
                ((x_2) it.next()).a(connection);
            }
        }
    }

    /**
     * Delegates pre-creation setup of the connection to prepareConnection. This runs before a() in
     * the open sequence, so anything a() relies on must already be set by then.
     */
    @Override
    public final void e(ApkCache connection) {
        app.ui.layout.Duration.prepareConnection(connection);
    }

    // Compares each expected table with the one found on the connection.
    @Override
    public final ValidationResult f(ApkCache connection) {
        // Each map is presized to the column count; playlists has 13. The last column is added
        // through putAndCreateSet, which also returns the foreign-key set, empty here as the
        // trailing 0 asks.
        HashMap hashMap = new HashMap(13);
        // In Column, the first number is the position in the primary key, with 0 meaning not part
        // of it. The boolean is NOT NULL. Here id is the sole key column, at position 1.
        hashMap.put("id", new dbutil.Column(1, "id", "INTEGER", null, true, 1));
        hashMap.put("name", new dbutil.Column(0, "name", "TEXT", null, true, 1));
        hashMap.put("type", new dbutil.Column(0, "type", "TEXT", null, true, 1));
        hashMap.put("url", new dbutil.Column(0, "url", "TEXT", null, true, 1));
        hashMap.put("username", new dbutil.Column(0, "username", "TEXT", null, false, 1));
        hashMap.put("password", new dbutil.Column(0, "password", "TEXT", null, false, 1));
        hashMap.put("epgUrl", new dbutil.Column(0, "epgUrl", "TEXT", null, false, 1));
        hashMap.put("userAgent", new dbutil.Column(0, "userAgent", "TEXT", null, false, 1));
        hashMap.put("isActive", new dbutil.Column(0, "isActive", "INTEGER", null, true, 1));
        hashMap.put("autoUpdate", new dbutil.Column(0, "autoUpdate", "INTEGER", null, true, 1));
        hashMap.put("expiresAtEpochSec", new dbutil.Column(0, "expiresAtEpochSec", "INTEGER", null, false, 1));
        hashMap.put("lastUpdatedEpochSec", new dbutil.Column(0, "lastUpdatedEpochSec", "INTEGER", null, false, 1));
        HashSet hashSet = GraphicsHelpersKt.putAndCreateSet(hashMap, "isOneClick", new dbutil.Column(0, "isOneClick", "INTEGER", null, true, 1), 0);
        // Playlists has no indices, so an empty index set is expected. An index added in a()
        // without one here makes the comparison fail.
        dbutil.TableInfo tableInfo = new dbutil.TableInfo("playlists", hashMap, hashSet, new HashSet(0));
        dbutil.TableInfo tableInfoRead = dbutil.TableInfo.read(connection, "playlists");
        if (!tableInfo.equals(tableInfoRead)) {
            return new ValidationResult(GraphicsHelpersKt.concatWithObjects("playlists(com.telvivik.player.data.local.entity.PlaylistEntity).\n Expected:\n", tableInfo, "\n Found:\n", tableInfoRead), false);
        }
        HashMap hashMap2 = new HashMap(19);
        hashMap2.put("uid", new dbutil.Column(1, "uid", "TEXT", null, true, 1));
        hashMap2.put("playlistId", new dbutil.Column(0, "playlistId", "INTEGER", null, true, 1));
        hashMap2.put("streamId", new dbutil.Column(0, "streamId", "TEXT", null, true, 1));
        hashMap2.put("number", new dbutil.Column(0, "number", "INTEGER", null, false, 1));
        hashMap2.put("name", new dbutil.Column(0, "name", "TEXT", null, true, 1));
        hashMap2.put("logoUrl", new dbutil.Column(0, "logoUrl", "TEXT", null, false, 1));
        hashMap2.put("streamUrl", new dbutil.Column(0, "streamUrl", "TEXT", null, true, 1));
        hashMap2.put("categoryId", new dbutil.Column(0, "categoryId", "TEXT", null, false, 1));
        hashMap2.put("categoryName", new dbutil.Column(0, "categoryName", "TEXT", null, false, 1));
        hashMap2.put("epgChannelId", new dbutil.Column(0, "epgChannelId", "TEXT", null, false, 1));
        hashMap2.put("isFavorite", new dbutil.Column(0, "isFavorite", "INTEGER", null, true, 1));
        hashMap2.put("isHidden", new dbutil.Column(0, "isHidden", "INTEGER", null, true, 1));
        hashMap2.put("sortIndex", new dbutil.Column(0, "sortIndex", "INTEGER", null, true, 1));
        hashMap2.put("kind", new dbutil.Column(0, "kind", "TEXT", null, true, 1));
        hashMap2.put("searchName", new dbutil.Column(0, "searchName", "TEXT", null, false, 1));
        hashMap2.put("customName", new dbutil.Column(0, "customName", "TEXT", null, false, 1));
        hashMap2.put("categoryLabel", new dbutil.Column(0, "categoryLabel", "TEXT", null, false, 1));
        // Defaults are compared as the SQL text of the DEFAULT clause, "-1" and "0". They must
        // match the CREATE statement character for character.
        hashMap2.put("providerSort", new dbutil.Column(0, "providerSort", "INTEGER", "-1", true, 1));
        HashSet hashSet2 = GraphicsHelpersKt.putAndCreateSet(hashMap2, "catchupDays", new dbutil.Column(0, "catchupDays", "INTEGER", "0", true, 1), 0);
        // Seven indices are expected on channels, and each must match a() in name, column order
        // and ASC ordering. The name alone is not enough.
        HashSet hashSet3 = new HashSet(7);
        hashSet3.add(new dbutil.Index("index_channels_playlistId", false, Arrays.asList("playlistId"), Arrays.asList("ASC")));
        hashSet3.add(new dbutil.Index("index_channels_categoryId", false, Arrays.asList("categoryId"), Arrays.asList("ASC")));
        hashSet3.add(new dbutil.Index("index_channels_isFavorite", false, Arrays.asList("isFavorite"), Arrays.asList("ASC")));
        hashSet3.add(new dbutil.Index("index_channels_playlistId_sortIndex", false, Arrays.asList("playlistId", "sortIndex"), Arrays.asList("ASC", "ASC")));
        hashSet3.add(new dbutil.Index("index_channels_playlistId_kind_isHidden_sortIndex", false, Arrays.asList("playlistId", "kind", "isHidden", "sortIndex"), Arrays.asList("ASC", "ASC", "ASC", "ASC")));
        hashSet3.add(new dbutil.Index("index_channels_playlistId_kind_categoryName_isHidden_sortIndex", false, Arrays.asList("playlistId", "kind", "categoryName", "isHidden", "sortIndex"), Arrays.asList("ASC", "ASC", "ASC", "ASC", "ASC")));
        hashSet3.add(new dbutil.Index("index_channels_kind_catchupDays_playlistId", false, Arrays.asList("kind", "catchupDays", "playlistId"), Arrays.asList("ASC", "ASC", "ASC")));
        dbutil.TableInfo tableInfo2 = new dbutil.TableInfo("channels", hashMap2, hashSet2, hashSet3);
        dbutil.TableInfo tableInfoRead2 = dbutil.TableInfo.read(connection, "channels");
        if (!tableInfo2.equals(tableInfoRead2)) {
            return new ValidationResult(GraphicsHelpersKt.concatWithObjects("channels(com.telvivik.player.data.local.entity.ChannelEntity).\n Expected:\n", tableInfo2, "\n Found:\n", tableInfoRead2), false);
        }
        HashMap hashMap3 = new HashMap(7);
        // A composite key is listed by position: playlistId 1, id 2, kind 3. Changing the order in
        // the PRIMARY KEY clause changes these numbers.
        hashMap3.put("playlistId", new dbutil.Column(1, "playlistId", "INTEGER", null, true, 1));
        hashMap3.put("id", new dbutil.Column(2, "id", "TEXT", null, true, 1));
        hashMap3.put("name", new dbutil.Column(0, "name", "TEXT", null, true, 1));
        hashMap3.put("channelCount", new dbutil.Column(0, "channelCount", "INTEGER", null, true, 1));
        hashMap3.put("isLocked", new dbutil.Column(0, "isLocked", "INTEGER", null, true, 1));
        hashMap3.put("kind", new dbutil.Column(3, "kind", "TEXT", null, true, 1));
        HashSet hashSet4 = GraphicsHelpersKt.putAndCreateSet(hashMap3, "isFavorite", new dbutil.Column(0, "isFavorite", "INTEGER", null, true, 1), 0);
        HashSet hashSet5 = new HashSet(1);
        hashSet5.add(new dbutil.Index("index_categories_isFavorite", false, Arrays.asList("isFavorite"), Arrays.asList("ASC")));
        dbutil.TableInfo tableInfo3 = new dbutil.TableInfo("categories", hashMap3, hashSet4, hashSet5);
        dbutil.TableInfo tableInfoRead3 = dbutil.TableInfo.read(connection, "categories");
        if (!tableInfo3.equals(tableInfoRead3)) {
            return new ValidationResult(GraphicsHelpersKt.concatWithObjects("categories(com.telvivik.player.data.local.entity.CategoryEntity).\n Expected:\n", tableInfo3, "\n Found:\n", tableInfoRead3), false);
        }
        HashMap hashMap4 = new HashMap(7);
        hashMap4.put("id", new dbutil.Column(1, "id", "INTEGER", null, true, 1));
        hashMap4.put("playlistId", new dbutil.Column(0, "playlistId", "INTEGER", null, true, 1));
        hashMap4.put("epgChannelId", new dbutil.Column(0, "epgChannelId", "TEXT", null, true, 1));
        hashMap4.put("title", new dbutil.Column(0, "title", "TEXT", null, true, 1));
        hashMap4.put("description", new dbutil.Column(0, "description", "TEXT", null, false, 1));
        hashMap4.put("startEpochSec", new dbutil.Column(0, "startEpochSec", "INTEGER", null, true, 1));
        HashSet hashSet6 = GraphicsHelpersKt.putAndCreateSet(hashMap4, "stopEpochSec", new dbutil.Column(0, "stopEpochSec", "INTEGER", null, true, 1), 0);
        HashSet hashSet7 = new HashSet(2);
        hashSet7.add(new dbutil.Index("index_programs_epgChannelId_startEpochSec", false, Arrays.asList("epgChannelId", "startEpochSec"), Arrays.asList("ASC", "ASC")));
        hashSet7.add(new dbutil.Index("index_programs_playlistId", false, Arrays.asList("playlistId"), Arrays.asList("ASC")));
        dbutil.TableInfo tableInfo4 = new dbutil.TableInfo("programs", hashMap4, hashSet6, hashSet7);
        dbutil.TableInfo tableInfoRead4 = dbutil.TableInfo.read(connection, "programs");
        if (!tableInfo4.equals(tableInfoRead4)) {
            return new ValidationResult(GraphicsHelpersKt.concatWithObjects("programs(com.telvivik.player.data.local.entity.ProgramEntity).\n Expected:\n", tableInfo4, "\n Found:\n", tableInfoRead4), false);
        }
        HashMap hashMap5 = new HashMap(17);
        hashMap5.put("id", new dbutil.Column(1, "id", "INTEGER", null, true, 1));
        hashMap5.put("channelUid", new dbutil.Column(0, "channelUid", "TEXT", null, true, 1));
        hashMap5.put("channelName", new dbutil.Column(0, "channelName", "TEXT", null, true, 1));
        hashMap5.put("title", new dbutil.Column(0, "title", "TEXT", null, true, 1));
        hashMap5.put("startEpochSec", new dbutil.Column(0, "startEpochSec", "INTEGER", null, true, 1));
        hashMap5.put("stopEpochSec", new dbutil.Column(0, "stopEpochSec", "INTEGER", null, true, 1));
        hashMap5.put("filePath", new dbutil.Column(0, "filePath", "TEXT", null, false, 1));
        hashMap5.put("status", new dbutil.Column(0, "status", "TEXT", null, true, 1));
        hashMap5.put("sizeBytes", new dbutil.Column(0, "sizeBytes", "INTEGER", null, true, 1));
        hashMap5.put("streamUrl", new dbutil.Column(0, "streamUrl", "TEXT", null, false, 1));
        hashMap5.put("logoUrl", new dbutil.Column(0, "logoUrl", "TEXT", null, false, 1));
        hashMap5.put("recordingType", new dbutil.Column(0, "recordingType", "TEXT", null, true, 1));
        hashMap5.put("epgProgramId", new dbutil.Column(0, "epgProgramId", "TEXT", null, false, 1));
        hashMap5.put("prePaddingSec", new dbutil.Column(0, "prePaddingSec", "INTEGER", null, true, 1));
        hashMap5.put("postPaddingSec", new dbutil.Column(0, "postPaddingSec", "INTEGER", null, true, 1));
        hashMap5.put("resumePositionMs", new dbutil.Column(0, "resumePositionMs", "INTEGER", null, true, 1));
        HashSet hashSet8 = GraphicsHelpersKt.putAndCreateSet(hashMap5, "errorReason", new dbutil.Column(0, "errorReason", "TEXT", null, false, 1), 0);
        HashSet hashSet9 = new HashSet(2);
        hashSet9.add(new dbutil.Index("index_recordings_status", false, Arrays.asList("status"), Arrays.asList("ASC")));
        hashSet9.add(new dbutil.Index("index_recordings_startEpochSec", false, Arrays.asList("startEpochSec"), Arrays.asList("ASC")));
        dbutil.TableInfo tableInfo5 = new dbutil.TableInfo("recordings", hashMap5, hashSet8, hashSet9);
        dbutil.TableInfo tableInfoRead5 = dbutil.TableInfo.read(connection, "recordings");
        if (!tableInfo5.equals(tableInfoRead5)) {
            return new ValidationResult(GraphicsHelpersKt.concatWithObjects("recordings(com.telvivik.player.data.local.entity.RecordingEntity).\n Expected:\n", tableInfo5, "\n Found:\n", tableInfoRead5), false);
        }
        // watch_progress is keyed on profileId then uid, so progress for the same item is kept
        // separately per profile.
        HashMap hashMap6 = new HashMap(6);
        hashMap6.put("profileId", new dbutil.Column(1, "profileId", "INTEGER", null, true, 1));
        hashMap6.put("uid", new dbutil.Column(2, "uid", "TEXT", null, true, 1));
        hashMap6.put("playlistId", new dbutil.Column(0, "playlistId", "INTEGER", null, true, 1));
        hashMap6.put("positionMs", new dbutil.Column(0, "positionMs", "INTEGER", null, true, 1));
        hashMap6.put("durationMs", new dbutil.Column(0, "durationMs", "INTEGER", null, true, 1));
        HashSet hashSet10 = GraphicsHelpersKt.putAndCreateSet(hashMap6, "updatedAtSec", new dbutil.Column(0, "updatedAtSec", "INTEGER", null, true, 1), 0);
        HashSet hashSet11 = new HashSet(1);
        hashSet11.add(new dbutil.Index("index_watch_progress_profileId_playlistId_updatedAtSec", false, Arrays.asList("profileId", "playlistId", "updatedAtSec"), Arrays.asList("ASC", "ASC", "ASC")));
        dbutil.TableInfo tableInfo6 = new dbutil.TableInfo("watch_progress", hashMap6, hashSet10, hashSet11);
        dbutil.TableInfo tableInfoRead6 = dbutil.TableInfo.read(connection, "watch_progress");
        if (!tableInfo6.equals(tableInfoRead6)) {
            return new ValidationResult(GraphicsHelpersKt.concatWithObjects("watch_progress(com.telvivik.player.data.local.entity.WatchProgressEntity).\n Expected:\n", tableInfo6, "\n Found:\n", tableInfoRead6), false);
        }
        HashMap hashMap7 = new HashMap(18);
        hashMap7.put("uid", new dbutil.Column(1, "uid", "TEXT", null, true, 1));
        hashMap7.put("status", new dbutil.Column(0, "status", "TEXT", null, true, 1));
        hashMap7.put("fetchedAtSec", new dbutil.Column(0, "fetchedAtSec", "INTEGER", null, true, 1));
        hashMap7.put("imdbId", new dbutil.Column(0, "imdbId", "TEXT", null, false, 1));
        hashMap7.put("title", new dbutil.Column(0, "title", "TEXT", null, false, 1));
        hashMap7.put("year", new dbutil.Column(0, "year", "INTEGER", null, false, 1));
        hashMap7.put("runtimeSec", new dbutil.Column(0, "runtimeSec", "INTEGER", null, false, 1));
        hashMap7.put("rating", new dbutil.Column(0, "rating", "REAL", null, false, 1));
        hashMap7.put("voteCount", new dbutil.Column(0, "voteCount", "INTEGER", null, false, 1));
        hashMap7.put("genres", new dbutil.Column(0, "genres", "TEXT", null, false, 1));
        hashMap7.put("plot", new dbutil.Column(0, "plot", "TEXT", null, false, 1));
        hashMap7.put("posterUrl", new dbutil.Column(0, "posterUrl", "TEXT", null, false, 1));
        hashMap7.put("backdropUrl", new dbutil.Column(0, "backdropUrl", "TEXT", null, false, 1));
        hashMap7.put("directors", new dbutil.Column(0, "directors", "TEXT", null, false, 1));
        hashMap7.put("writers", new dbutil.Column(0, "writers", "TEXT", null, false, 1));
        hashMap7.put("castNames", new dbutil.Column(0, "castNames", "TEXT", null, false, 1));
        hashMap7.put("countries", new dbutil.Column(0, "countries", "TEXT", null, false, 1));
        HashSet hashSet12 = GraphicsHelpersKt.putAndCreateSet(hashMap7, "languages", new dbutil.Column(0, "languages", "TEXT", null, false, 1), 0);
        dbutil.TableInfo tableInfo7 = new dbutil.TableInfo("movie_metadata", hashMap7, hashSet12, new HashSet(0));
        dbutil.TableInfo tableInfoRead7 = dbutil.TableInfo.read(connection, "movie_metadata");
        if (!tableInfo7.equals(tableInfoRead7)) {
            return new ValidationResult(GraphicsHelpersKt.concatWithObjects("movie_metadata(com.telvivik.player.data.local.entity.MovieMetadataEntity).\n Expected:\n", tableInfo7, "\n Found:\n", tableInfoRead7), false);
        }
        HashMap hashMap8 = new HashMap(24);
        hashMap8.put("id", new dbutil.Column(1, "id", "INTEGER", null, true, 1));
        hashMap8.put("kind", new dbutil.Column(0, "kind", "TEXT", null, true, 1));
        hashMap8.put("playlistId", new dbutil.Column(0, "playlistId", "INTEGER", null, true, 1));
        hashMap8.put("uid", new dbutil.Column(0, "uid", "TEXT", null, true, 1));
        hashMap8.put("title", new dbutil.Column(0, "title", "TEXT", null, true, 1));
        hashMap8.put("subtitle", new dbutil.Column(0, "subtitle", "TEXT", null, false, 1));
        hashMap8.put("seriesTitle", new dbutil.Column(0, "seriesTitle", "TEXT", null, false, 1));
        hashMap8.put("season", new dbutil.Column(0, "season", "INTEGER", null, false, 1));
        hashMap8.put("episode", new dbutil.Column(0, "episode", "INTEGER", null, false, 1));
        hashMap8.put("imageUrl", new dbutil.Column(0, "imageUrl", "TEXT", null, false, 1));
        hashMap8.put("durationSec", new dbutil.Column(0, "durationSec", "INTEGER", null, true, 1));
        hashMap8.put("streamUrl", new dbutil.Column(0, "streamUrl", "TEXT", null, true, 1));
        hashMap8.put("container", new dbutil.Column(0, "container", "TEXT", null, true, 1));
        hashMap8.put("fileName", new dbutil.Column(0, "fileName", "TEXT", null, true, 1));
        hashMap8.put("wrappedKey", new dbutil.Column(0, "wrappedKey", "TEXT", null, true, 1));
        hashMap8.put("iv", new dbutil.Column(0, "iv", "TEXT", null, true, 1));
        hashMap8.put("sizeBytes", new dbutil.Column(0, "sizeBytes", "INTEGER", null, true, 1));
        hashMap8.put("bytesDone", new dbutil.Column(0, "bytesDone", "INTEGER", null, true, 1));
        hashMap8.put("status", new dbutil.Column(0, "status", "TEXT", null, true, 1));
        hashMap8.put("error", new dbutil.Column(0, "error", "TEXT", null, false, 1));
        hashMap8.put("createdAt", new dbutil.Column(0, "createdAt", "INTEGER", null, true, 1));
        hashMap8.put("completedAt", new dbutil.Column(0, "completedAt", "INTEGER", null, false, 1));
        hashMap8.put("expiresAt", new dbutil.Column(0, "expiresAt", "INTEGER", null, false, 1));
        HashSet hashSet13 = GraphicsHelpersKt.putAndCreateSet(hashMap8, "queuePosition", new dbutil.Column(0, "queuePosition", "INTEGER", null, true, 1), 0);
        HashSet hashSet14 = new HashSet(2);
        // The true flag marks the index as unique, matching CREATE UNIQUE INDEX in a(). The status
        // index stays non-unique.
        hashSet14.add(new dbutil.Index("index_downloads_uid", true, Arrays.asList("uid"), Arrays.asList("ASC")));
        hashSet14.add(new dbutil.Index("index_downloads_status", false, Arrays.asList("status"), Arrays.asList("ASC")));
        dbutil.TableInfo tableInfo8 = new dbutil.TableInfo("downloads", hashMap8, hashSet13, hashSet14);
        dbutil.TableInfo tableInfoRead8 = dbutil.TableInfo.read(connection, "downloads");
        if (!tableInfo8.equals(tableInfoRead8)) {
            return new ValidationResult(GraphicsHelpersKt.concatWithObjects("downloads(com.telvivik.player.data.local.entity.DownloadEntity).\n Expected:\n", tableInfo8, "\n Found:\n", tableInfoRead8), false);
        }
        HashMap hashMap9 = new HashMap(11);
        // hide_rules has a five-column key, positions 1 to 5. A rule is replaced, not duplicated,
        // only when all five values match.
        hashMap9.put("profileId", new dbutil.Column(1, "profileId", "INTEGER", null, true, 1));
        hashMap9.put("playlistId", new dbutil.Column(2, "playlistId", "INTEGER", null, true, 1));
        hashMap9.put("level", new dbutil.Column(3, "level", "TEXT", null, true, 1));
        hashMap9.put("kind", new dbutil.Column(4, "kind", "TEXT", null, true, 1));
        hashMap9.put("ruleKey", new dbutil.Column(5, "ruleKey", "TEXT", null, true, 1));
        hashMap9.put("hidden", new dbutil.Column(0, "hidden", "INTEGER", null, true, 1));
        hashMap9.put("label", new dbutil.Column(0, "label", "TEXT", null, false, 1));
        hashMap9.put("categoryName", new dbutil.Column(0, "categoryName", "TEXT", null, false, 1));
        hashMap9.put("imageUrl", new dbutil.Column(0, "imageUrl", "TEXT", null, false, 1));
        hashMap9.put("epgChannelId", new dbutil.Column(0, "epgChannelId", "TEXT", null, false, 1));
        HashSet hashSet15 = GraphicsHelpersKt.putAndCreateSet(hashMap9, "updatedAtSec", new dbutil.Column(0, "updatedAtSec", "INTEGER", null, true, 1), 0);
        HashSet hashSet16 = new HashSet(1);
        hashSet16.add(new dbutil.Index("index_hide_rules_playlistId", false, Arrays.asList("playlistId"), Arrays.asList("ASC")));
        dbutil.TableInfo tableInfo9 = new dbutil.TableInfo("hide_rules", hashMap9, hashSet15, hashSet16);
        dbutil.TableInfo tableInfoRead9 = dbutil.TableInfo.read(connection, "hide_rules");
        if (!tableInfo9.equals(tableInfoRead9)) {
            return new ValidationResult(GraphicsHelpersKt.concatWithObjects("hide_rules(com.telvivik.player.data.local.entity.HideRuleEntity).\n Expected:\n", tableInfo9, "\n Found:\n", tableInfoRead9), false);
        }
        HashMap hashMap10 = new HashMap(6);
        hashMap10.put("id", new dbutil.Column(1, "id", "INTEGER", null, true, 1));
        hashMap10.put("name", new dbutil.Column(0, "name", "TEXT", null, true, 1));
        hashMap10.put("avatar", new dbutil.Column(0, "avatar", "TEXT", null, true, 1));
        hashMap10.put("isKids", new dbutil.Column(0, "isKids", "INTEGER", null, true, 1));
        hashMap10.put("pinHash", new dbutil.Column(0, "pinHash", "TEXT", null, false, 1));
        HashSet hashSet17 = GraphicsHelpersKt.putAndCreateSet(hashMap10, "sortOrder", new dbutil.Column(0, "sortOrder", "INTEGER", null, true, 1), 0);
        dbutil.TableInfo tableInfo10 = new dbutil.TableInfo("profiles", hashMap10, hashSet17, new HashSet(0));
        dbutil.TableInfo tableInfoRead10 = dbutil.TableInfo.read(connection, "profiles");
        if (!tableInfo10.equals(tableInfoRead10)) {
            return new ValidationResult(GraphicsHelpersKt.concatWithObjects("profiles(com.telvivik.player.data.local.entity.ProfileEntity).\n Expected:\n", tableInfo10, "\n Found:\n", tableInfoRead10), false);
        }
        HashMap hashMap11 = new HashMap(5);
        hashMap11.put("profileId", new dbutil.Column(1, "profileId", "INTEGER", null, true, 1));
        hashMap11.put("uid", new dbutil.Column(2, "uid", "TEXT", null, true, 1));
        hashMap11.put("playlistId", new dbutil.Column(0, "playlistId", "INTEGER", null, true, 1));
        hashMap11.put("kind", new dbutil.Column(0, "kind", "TEXT", null, true, 1));
        HashSet hashSet18 = GraphicsHelpersKt.putAndCreateSet(hashMap11, "addedAtSec", new dbutil.Column(0, "addedAtSec", "INTEGER", null, true, 1), 0);
        HashSet hashSet19 = new HashSet(1);
        hashSet19.add(new dbutil.Index("index_profile_favorites_profileId_playlistId_kind", false, Arrays.asList("profileId", "playlistId", "kind"), Arrays.asList("ASC", "ASC", "ASC")));
        dbutil.TableInfo tableInfo11 = new dbutil.TableInfo("profile_favorites", hashMap11, hashSet18, hashSet19);
        dbutil.TableInfo tableInfoRead11 = dbutil.TableInfo.read(connection, "profile_favorites");
        if (!tableInfo11.equals(tableInfoRead11)) {
            return new ValidationResult(GraphicsHelpersKt.concatWithObjects("profile_favorites(com.telvivik.player.data.local.entity.ProfileFavoriteEntity).\n Expected:\n", tableInfo11, "\n Found:\n", tableInfoRead11), false);
        }
        HashMap hashMap12 = new HashMap(6);
        hashMap12.put("profileId", new dbutil.Column(1, "profileId", "INTEGER", null, true, 1));
        hashMap12.put("playlistId", new dbutil.Column(2, "playlistId", "INTEGER", null, true, 1));
        hashMap12.put("kind", new dbutil.Column(3, "kind", "TEXT", null, true, 1));
        hashMap12.put("categoryId", new dbutil.Column(4, "categoryId", "TEXT", null, true, 1));
        hashMap12.put("isFavorite", new dbutil.Column(0, "isFavorite", "INTEGER", null, true, 1));
        HashSet hashSet20 = GraphicsHelpersKt.putAndCreateSet(hashMap12, "isLocked", new dbutil.Column(0, "isLocked", "INTEGER", null, true, 1), 0);
        dbutil.TableInfo tableInfo12 = new dbutil.TableInfo("profile_category_flags", hashMap12, hashSet20, new HashSet(0));
        dbutil.TableInfo tableInfoRead12 = dbutil.TableInfo.read(connection, "profile_category_flags");
        if (!tableInfo12.equals(tableInfoRead12)) {
            return new ValidationResult(GraphicsHelpersKt.concatWithObjects("profile_category_flags(com.telvivik.player.data.local.entity.ProfileCategoryFlagEntity).\n Expected:\n", tableInfo12, "\n Found:\n", tableInfoRead12), false);
        }
        HashMap hashMap13 = new HashMap(3);
        hashMap13.put("playlistId", new dbutil.Column(1, "playlistId", "INTEGER", null, true, 1));
        hashMap13.put("kind", new dbutil.Column(2, "kind", "TEXT", null, true, 1));
        HashSet hashSet21 = GraphicsHelpersKt.putAndCreateSet(hashMap13, "profileId", new dbutil.Column(0, "profileId", "INTEGER", null, true, 1), 0);
        dbutil.TableInfo tableInfo13 = new dbutil.TableInfo("playlist_profile_view", hashMap13, hashSet21, new HashSet(0));
        dbutil.TableInfo tableInfoRead13 = dbutil.TableInfo.read(connection, "playlist_profile_view");
        if (!tableInfo13.equals(tableInfoRead13)) {
            return new ValidationResult(GraphicsHelpersKt.concatWithObjects("playlist_profile_view(com.telvivik.player.data.local.entity.PlaylistProfileViewEntity).\n Expected:\n", tableInfo13, "\n Found:\n", tableInfoRead13), false);
        }
        HashMap hashMap14 = new HashMap(14);
        // content_edits uses a six-column key that includes op. The same item may carry one row
        // per operation within the same profile, playlist, level and kind.
        hashMap14.put("profileId", new dbutil.Column(1, "profileId", "INTEGER", null, true, 1));
        hashMap14.put("playlistId", new dbutil.Column(2, "playlistId", "INTEGER", null, true, 1));
        hashMap14.put("op", new dbutil.Column(3, "op", "TEXT", null, true, 1));
        hashMap14.put("level", new dbutil.Column(4, "level", "TEXT", null, true, 1));
        hashMap14.put("kind", new dbutil.Column(5, "kind", "TEXT", null, true, 1));
        hashMap14.put("itemKey", new dbutil.Column(6, "itemKey", "TEXT", null, true, 1));
        hashMap14.put("position", new dbutil.Column(0, "position", "INTEGER", null, true, 1));
        hashMap14.put("seq", new dbutil.Column(0, "seq", "INTEGER", null, true, 1));
        hashMap14.put("customName", new dbutil.Column(0, "customName", "TEXT", null, false, 1));
        hashMap14.put("label", new dbutil.Column(0, "label", "TEXT", null, false, 1));
        hashMap14.put("categoryName", new dbutil.Column(0, "categoryName", "TEXT", null, false, 1));
        hashMap14.put("imageUrl", new dbutil.Column(0, "imageUrl", "TEXT", null, false, 1));
        hashMap14.put("epgChannelId", new dbutil.Column(0, "epgChannelId", "TEXT", null, false, 1));
        HashSet hashSet22 = GraphicsHelpersKt.putAndCreateSet(hashMap14, "updatedAtSec", new dbutil.Column(0, "updatedAtSec", "INTEGER", null, true, 1), 0);
        HashSet hashSet23 = new HashSet(1);
        hashSet23.add(new dbutil.Index("index_content_edits_playlistId", false, Arrays.asList("playlistId"), Arrays.asList("ASC")));
        dbutil.TableInfo tableInfo14 = new dbutil.TableInfo("content_edits", hashMap14, hashSet22, hashSet23);
        dbutil.TableInfo tableInfoRead14 = dbutil.TableInfo.read(connection, "content_edits");
        if (!tableInfo14.equals(tableInfoRead14)) {
            return new ValidationResult(GraphicsHelpersKt.concatWithObjects("content_edits(com.telvivik.player.data.local.entity.ContentEditEntity).\n Expected:\n", tableInfo14, "\n Found:\n", tableInfoRead14), false);
        }
        // A null message with true is returned only after all fourteen tables have matched.
        return new ValidationResult(null, true);
    }
}
