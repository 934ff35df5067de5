/*
 * Performs one Room schema upgrade from startVersion to endVersion, choosing the SQL to run from
 * the step code fixed at construction. Room calls migrate with the open database, and the switch
 * runs the statements of exactly one branch in order, because arrow cases never fall through.
 * Codes 0 to 16 have their own branches. Any other code, such as the 17 that Migrations passes for
 * version 9 to 10, runs the default branch. Later branches rely on what earlier ones created; for
 * example, code 5 rebuilds the watch_progress table from code 10 and the hide_rules table from
 * code 3.
 */
package app.db.migrations;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

/** Ein reiner SQL-Übergang; der Schrittcode wählt die auszuführenden Anweisungen. */
public final class SchemaStepMigration extends Migration {
    /**
     * Selects the branch in migrate and is fixed per instance; it is independent of the version
     * numbers, so 10 to 11 uses code 0 while 1 to 2 uses code 9.
     */
    public final int step;

    /**
     * Hands both versions to Room's Migration so the step can be placed on the upgrade path; step
     * is only stored here and is read later in migrate.
     */
    public SchemaStepMigration(int startVersion, int endVersion, int step) {
        super(startVersion, endVersion);
        this.step = step;
    }

    @Override
    public final void migrate(SupportSQLiteDatabase database) {
        // The default branch sits among the cases but only matches codes that have no label of
        // their own; its position does not change which branch a code selects.
        switch (step) {
            case 9 -> {
                // Additional recording columns: source, logo, type, EPG link, padding, resume position, error.
                for (String column : new String[]{
                    "streamUrl TEXT", "logoUrl TEXT",
                    "recordingType TEXT NOT NULL DEFAULT 'INSTANT'", "epgProgramId TEXT",
                    "prePaddingSec INTEGER NOT NULL DEFAULT 0", "postPaddingSec INTEGER NOT NULL DEFAULT 0",
                    "resumePositionMs INTEGER NOT NULL DEFAULT 0", "errorReason TEXT"
                }) {
                    // SQLite adds one column per ALTER statement, hence the loop. The NOT NULL
                    // columns carry a DEFAULT so existing recordings get values, for example
                    // recordingType 'INSTANT' and paddings of 0, while the nullable columns start
                    // as NULL.
                    database.execSQL("ALTER TABLE recordings ADD COLUMN " + column);
                }
            }
            case 10 -> {
                // One progress row per item.
                database.execSQL(
                    "CREATE TABLE IF NOT EXISTS watch_progress ("
                        + "uid TEXT NOT NULL PRIMARY KEY, playlistId INTEGER NOT NULL, "
                        + "positionMs INTEGER NOT NULL, durationMs INTEGER NOT NULL, updatedAtSec INTEGER NOT NULL)"
                );
                // The index puts playlistId first and updatedAtSec second. It disappears when code
                // 5 drops this table, which is keyed by uid alone, and is replaced by an index
                // that leads with profileId.
                database.execSQL("CREATE INDEX IF NOT EXISTS index_watch_progress_playlistId_updatedAtSec ON watch_progress (playlistId, updatedAtSec)");
            }
            // Creates the metadata table keyed by item uid; only uid, status and fetchedAtSec are
            // required, and every descriptive column may be NULL.
            case 11 -> database.execSQL(
                "CREATE TABLE IF NOT EXISTS movie_metadata ("
                    + "uid TEXT NOT NULL PRIMARY KEY, status TEXT NOT NULL, fetchedAtSec INTEGER NOT NULL, "
                    + "imdbId TEXT, title TEXT, year INTEGER, runtimeSec INTEGER, rating REAL, voteCount INTEGER, "
                    + "genres TEXT, plot TEXT, posterUrl TEXT, backdropUrl TEXT, directors TEXT, writers TEXT, "
                    + "castNames TEXT, countries TEXT, languages TEXT)"
            );
            // Empties every metadata row while keeping the table, so after the 4 to 5 step no
            // cached entry remains and rows have to be written again.
            case 12 -> database.execSQL("DELETE FROM movie_metadata");
            // Adds a nullable column, so every existing playlist starts with userAgent NULL.
            case 13 -> database.execSQL("ALTER TABLE playlists ADD COLUMN userAgent TEXT");
            case 14 -> {
                // SQLite needs a DEFAULT to add a NOT NULL column; the 0 marks every existing
                // category as not a favorite, and the index on the new column follows.
                database.execSQL("ALTER TABLE categories ADD COLUMN isFavorite INTEGER NOT NULL DEFAULT 0");
                database.execSQL("CREATE INDEX IF NOT EXISTS index_categories_isFavorite ON categories(isFavorite)");
            }
            case 15 -> {
                // Code 4 drops this index again in the 14 to 15 step.
                database.execSQL("CREATE INDEX IF NOT EXISTS index_channels_playlistId_kind ON channels (playlistId, kind)");
            }
            // Metadata rows with any status other than the two listed come through this step
            // unchanged.
            case 16 -> {
                // Only NOT_FOUND/FAILED metadata rows are cleared.
                database.execSQL("DELETE FROM movie_metadata WHERE status IN ('NOT_FOUND', 'FAILED')");
            }
            // Runs for code 17, which is the 9 to 10 step, and for any code without its own case.
            // Code 6 later drops this three-column index and replaces it with a wider one.
            default -> database.execSQL(
                "CREATE INDEX IF NOT EXISTS index_channels_playlistId_kind_categoryName ON channels (playlistId, kind, categoryName)"
            );
            // Adds a nullable column; existing channels get searchName NULL, because this step
            // writes no values into it.
            case 0 -> database.execSQL("ALTER TABLE channels ADD COLUMN searchName TEXT");
            case 1 -> {
                // Downloaded files and their state; one row per file.
                database.execSQL("CREATE TABLE IF NOT EXISTS `downloads` (\n"
                    + "                    `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,\n"
                    + "                    `kind` TEXT NOT NULL, `playlistId` INTEGER NOT NULL, `uid` TEXT NOT NULL, `title` TEXT NOT NULL,\n"
                    + "                    `subtitle` TEXT, `seriesTitle` TEXT, `season` INTEGER, `episode` INTEGER, `imageUrl` TEXT,\n"
                    + "                    `durationSec` INTEGER NOT NULL, `streamUrl` TEXT NOT NULL, `container` TEXT NOT NULL,\n"
                    + "                    `fileName` TEXT NOT NULL, `wrappedKey` TEXT NOT NULL, `iv` TEXT NOT NULL,\n"
                    + "                    `sizeBytes` INTEGER NOT NULL, `bytesDone` INTEGER NOT NULL, `status` TEXT NOT NULL, `error` TEXT,\n"
                    + "                    `createdAt` INTEGER NOT NULL, `completedAt` INTEGER, `expiresAt` INTEGER,\n"
                    + "                    `queuePosition` INTEGER NOT NULL)");
                // The unique index allows at most one download row per item uid, so a second plain
                // insert with the same uid fails; the second index lets lookups by status use an
                // index.
                database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_downloads_uid` ON `downloads` (`uid`)");
                database.execSQL("CREATE INDEX IF NOT EXISTS `index_downloads_status` ON `downloads` (`status`)");
            }
            // The DEFAULT 0 fills every existing playlist, so no playlist is marked one-click
            // right after the upgrade.
            case 2 -> {
                // Flag marking one-click playlists.
                database.execSQL("ALTER TABLE playlists ADD COLUMN isOneClick INTEGER NOT NULL DEFAULT 0");
            }
            // Each rule is identified by playlistId, level, kind and ruleKey together. The copy
            // below fills ruleKey with the channel uid and level with 'ITEM', and
            // strftime('%s','now') stamps every copied rule with the current Unix time in seconds.
            case 3 -> {
                // Hide rules in their own table.
                database.execSQL("CREATE TABLE IF NOT EXISTS `hide_rules` (\n"
                    + "                    `playlistId` INTEGER NOT NULL, `level` TEXT NOT NULL, `kind` TEXT NOT NULL,\n"
                    + "                    `ruleKey` TEXT NOT NULL, `hidden` INTEGER NOT NULL, `label` TEXT, `categoryName` TEXT,\n"
                    + "                    `imageUrl` TEXT, `epgChannelId` TEXT, `updatedAtSec` INTEGER NOT NULL,\n"
                    + "                    PRIMARY KEY(`playlistId`, `level`, `kind`, `ruleKey`))");
                database.execSQL("CREATE INDEX IF NOT EXISTS `index_hide_rules_playlistId` ON `hide_rules` (`playlistId`)");
                // Carry over channels already hidden (isHidden = 1) as item rules; OR IGNORE keeps existing rules.
                database.execSQL("INSERT OR IGNORE INTO hide_rules "
                    + "(playlistId, level, kind, ruleKey, hidden, label, categoryName, imageUrl, epgChannelId, updatedAtSec) "
                    + "SELECT playlistId, 'ITEM', kind, uid, 1, name, categoryName, logoUrl, epgChannelId, CAST(strftime('%s','now') AS INTEGER) "
                    + "FROM channels WHERE isHidden = 1");
            }
            // Removes the index created by code 15; IF EXISTS lets the step pass whether or not
            // the index is present.
            case 4 -> database.execSQL("DROP INDEX IF EXISTS `index_channels_playlistId_kind`");
            // Every copy in this branch writes profileId 1, matching the profile row that is
            // inserted right after the profiles table is created.
            case 5 -> {
                // --- Profiles, with the default profile 1
                database.execSQL(
                    "CREATE TABLE IF NOT EXISTS `profiles` (" +
                        "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                        "`name` TEXT NOT NULL, `avatar` TEXT NOT NULL, `isKids` INTEGER NOT NULL, " +
                        "`pinHash` TEXT, `sortOrder` INTEGER NOT NULL)"
                );
                // DefaultProfileMigration runs the same insert on every open; OR IGNORE lets
                // whichever insert comes second leave row 1 in place instead of failing on the
                // primary key.
                database.execSQL(
                    "INSERT OR IGNORE INTO profiles (id, name, avatar, isKids, pinHash, sortOrder) VALUES " +
                        "(1, 'Main', 'gold', 0, NULL, 0)"
                );
                // Favorites are keyed by profileId and uid, so each profile holds at most one
                // favorite row per item uid.
                database.execSQL(
                    "CREATE TABLE IF NOT EXISTS `profile_favorites` (" +
                        "`profileId` INTEGER NOT NULL, `uid` TEXT NOT NULL, `playlistId` INTEGER NOT NULL, " +
                        "`kind` TEXT NOT NULL, `addedAtSec` INTEGER NOT NULL, PRIMARY KEY(`profileId`, `uid`))"
                );
                // The copy that follows takes only channels with isFavorite = 1 whose playlistId
                // still appears in playlists, so favorites of removed playlists are not carried
                // over; addedAtSec is set to the time of the upgrade.
                database.execSQL(
                    "CREATE INDEX IF NOT EXISTS `index_profile_favorites_profileId_playlistId_kind` " +
                        "ON `profile_favorites` (`profileId`, `playlistId`, `kind`)"
                );
                // --- Favorites: channels.isFavorite moves to profile 1.
                database.execSQL(
                    "INSERT OR IGNORE INTO profile_favorites (profileId, uid, playlistId, kind, addedAtSec) "
                        + "SELECT 1, uid, playlistId, kind, CAST(strftime('%s','now') AS INTEGER) FROM channels WHERE isFavorite = 1 "
                        + "AND playlistId IN (SELECT id FROM playlists)"
                );
                // --- Category flags (favorite/locked) per profile, copied from categories.
                database.execSQL(
                    "CREATE TABLE IF NOT EXISTS `profile_category_flags` (" +
                        "`profileId` INTEGER NOT NULL, `playlistId` INTEGER NOT NULL, `kind` TEXT NOT NULL, " +
                        "`categoryId` TEXT NOT NULL, `isFavorite` INTEGER NOT NULL, `isLocked` INTEGER NOT NULL, " +
                        "PRIMARY KEY(`profileId`, `playlistId`, `kind`, `categoryId`))"
                );
                // Only categories flagged as favorite or locked, and whose playlistId still
                // exists, are copied, with categories.id becoming categoryId; a category with both
                // flags at 0 gets no row.
                database.execSQL(
                    "INSERT OR IGNORE INTO profile_category_flags (profileId, playlistId, kind, categoryId, isFavorite, isLocked) "
                        + "SELECT 1, playlistId, kind, id, isFavorite, isLocked FROM categories "
                        + "WHERE (isFavorite = 1 OR isLocked = 1) AND playlistId IN (SELECT id FROM playlists)"
                );
                // --- Profile per playlist and kind; existing playlists get profile 1 for LIVE, VOD and SERIES.
                database.execSQL(
                    "CREATE TABLE IF NOT EXISTS `playlist_profile_view` (" +
                        "`playlistId` INTEGER NOT NULL, `kind` TEXT NOT NULL, `profileId` INTEGER NOT NULL, " +
                        "PRIMARY KEY(`playlistId`, `kind`))"
                );
                // The cross join pairs every playlist with the three kinds, so two playlists yield
                // six rows, all pointing at profile 1; with no playlists nothing is inserted.
                database.execSQL(
                    "INSERT OR IGNORE INTO playlist_profile_view (playlistId, kind, profileId) "
                        + "SELECT p.id, k.kind, 1 FROM playlists p, "
                        + "(SELECT 'LIVE' AS kind UNION ALL SELECT 'VOD' UNION ALL SELECT 'SERIES') k"
                );
                // --- Watch progress per profile: table rebuilt with profileId in the key, rows moved to profile 1.
                database.execSQL(
                    "CREATE TABLE IF NOT EXISTS `watch_progress_new` (" +
                        "`profileId` INTEGER NOT NULL, `uid` TEXT NOT NULL, `playlistId` INTEGER NOT NULL, " +
                        "`positionMs` INTEGER NOT NULL, `durationMs` INTEGER NOT NULL, `updatedAtSec` INTEGER NOT NULL, " +
                        "PRIMARY KEY(`profileId`, `uid`))"
                );
                // SQLite cannot change a primary key in place, so the table is rebuilt by copying,
                // dropping and renaming. A plain INSERT cannot conflict here, because each old uid
                // was unique and so (1, uid) is unique too.
                database.execSQL(
                    "INSERT INTO watch_progress_new (profileId, uid, playlistId, positionMs, durationMs, updatedAtSec) "
                        + "SELECT 1, uid, playlistId, positionMs, durationMs, updatedAtSec FROM watch_progress"
                );
                // The drop must come after the copy or the progress rows are lost, and before the
                // rename because the name is still taken; the old playlistId index is dropped
                // along with the table.
                database.execSQL("DROP TABLE watch_progress");
                database.execSQL("ALTER TABLE watch_progress_new RENAME TO watch_progress");
                // The replacement index puts profileId first, followed by playlistId and
                // updatedAtSec.
                database.execSQL(
                    "CREATE INDEX IF NOT EXISTS `index_watch_progress_profileId_playlistId_updatedAtSec` " +
                        "ON `watch_progress` (`profileId`, `playlistId`, `updatedAtSec`)"
                );
                // --- Hide rules per profile: table rebuilt with profileId in the key, rules moved to profile 1.
                database.execSQL(
                    "CREATE TABLE IF NOT EXISTS `hide_rules_new` (" +
                        "`profileId` INTEGER NOT NULL, `playlistId` INTEGER NOT NULL, `level` TEXT NOT NULL, " +
                        "`kind` TEXT NOT NULL, `ruleKey` TEXT NOT NULL, `hidden` INTEGER NOT NULL, " +
                        "`label` TEXT, `categoryName` TEXT, `imageUrl` TEXT, `epgChannelId` TEXT, " +
                        "`updatedAtSec` INTEGER NOT NULL, PRIMARY KEY(`profileId`, `playlistId`, `level`, `kind`, `ruleKey`))"
                );
                // This is the same rebuild as for watch_progress: each old key of playlistId,
                // level, kind and ruleKey was unique, so prefixing it with profile 1 keeps it
                // unique and the plain INSERT cannot fail on the key.
                database.execSQL(
                    "INSERT INTO hide_rules_new (profileId, playlistId, level, kind, ruleKey, hidden, label, categoryName, imageUrl, epgChannelId, updatedAtSec) "
                        + "SELECT 1, playlistId, level, kind, ruleKey, hidden, label, categoryName, imageUrl, epgChannelId, updatedAtSec FROM hide_rules"
                );
                database.execSQL("DROP TABLE hide_rules");
                database.execSQL("ALTER TABLE hide_rules_new RENAME TO hide_rules");
                // Dropping the old hide_rules table also dropped its playlistId index, so the same
                // index name is created again on the renamed table.
                database.execSQL("CREATE INDEX IF NOT EXISTS `index_hide_rules_playlistId` ON `hide_rules` (`playlistId`)");
            }
            // Each old index is dropped before its wider replacement is created; IF EXISTS lets
            // both drops pass whether or not the index is present.
            case 6 -> {
                // Channel indexes extended by isHidden and sortIndex.
                database.execSQL("DROP INDEX IF EXISTS `index_channels_playlistId_kind_categoryName`");
                database.execSQL("CREATE INDEX IF NOT EXISTS `index_channels_playlistId_kind_categoryName_isHidden_sortIndex` ON `channels` (`playlistId`, `kind`, `categoryName`, `isHidden`, `sortIndex`)");
                database.execSQL("DROP INDEX IF EXISTS `index_channels_playlistId_kind_isHidden`");
                database.execSQL("CREATE INDEX IF NOT EXISTS `index_channels_playlistId_kind_isHidden_sortIndex` ON `channels` (`playlistId`, `kind`, `isHidden`, `sortIndex`)");
            }
            case 7 -> {
                // Per-profile content edits.
                database.execSQL("CREATE TABLE IF NOT EXISTS `content_edits` (`profileId` INTEGER NOT NULL, `playlistId` INTEGER NOT NULL, `op` TEXT NOT NULL, `level` TEXT NOT NULL, `kind` TEXT NOT NULL, `itemKey` TEXT NOT NULL, `position` INTEGER NOT NULL, `seq` INTEGER NOT NULL, `customName` TEXT, `label` TEXT, `categoryName` TEXT, `imageUrl` TEXT, `epgChannelId` TEXT, `updatedAtSec` INTEGER NOT NULL, PRIMARY KEY(`profileId`, `playlistId`, `op`, `level`, `kind`, `itemKey`))");
                // An edit is keyed by profile, playlist, op, level, kind and itemKey together, so
                // one item can hold a separate edit for each op; position and seq are required on
                // every row.
                database.execSQL("CREATE INDEX IF NOT EXISTS `index_content_edits_playlistId` ON `content_edits` (`playlistId`)");
                // Channels gain customName, categoryLabel and providerSort.
                database.execSQL("ALTER TABLE `channels` ADD COLUMN `customName` TEXT");
                database.execSQL("ALTER TABLE `channels` ADD COLUMN `categoryLabel` TEXT");
                // Existing channels get providerSort -1 from the default, while customName and
                // categoryLabel start as NULL.
                database.execSQL("ALTER TABLE `channels` ADD COLUMN `providerSort` INTEGER NOT NULL DEFAULT -1");
            }
            case 8 -> {
                // Catch-up days per channel, indexed by kind.
                database.execSQL("ALTER TABLE `channels` ADD COLUMN `catchupDays` INTEGER NOT NULL DEFAULT 0");
                // The DEFAULT 0 gives existing channels zero catch-up days; the index leads with
                // kind, then catchupDays, then playlistId.
                database.execSQL("CREATE INDEX IF NOT EXISTS `index_channels_kind_catchupDays_playlistId` ON `channels` (`kind`, `catchupDays`, `playlistId`)");
            }
        }
    }
}
