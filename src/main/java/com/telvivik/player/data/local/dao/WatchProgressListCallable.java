/*
 * Runs the prepared watch_progress query on the DAO's database and maps each cursor row to a
 * WatchProgressEntity by column name. It then closes the cursor and releases the query, even when
 * mapping throws.
 */
package com.telvivik.player.data.local.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;

import com.telvivik.player.data.local.entity.WatchProgressEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/** Reads every watch_progress row of the query, for the backup export. */
public final class WatchProgressListCallable implements Callable<List<WatchProgressEntity>> {
    private final WatchProgressDao_Impl dao;
    private final RoomSQLiteQuery statement;

    public WatchProgressListCallable(WatchProgressDao_Impl dao, RoomSQLiteQuery statement) {
        this.dao = dao;
        this.statement = statement;
    }

    @Override
    public List<WatchProgressEntity> call() {
        // Passing null attaches no CancellationSignal, so this read cannot be cancelled midway.
        Cursor cursor = WatchProgressDao_Impl.getDatabase(dao).query(statement, null);
        try {
            // Column indexes are looked up once by name before the loop, so the SELECT's column
            // order does not matter. A missing column throws before any row is read.
            int profileId = CursorUtil.getColumnIndexOrThrow(cursor, "profileId");
            int uid = CursorUtil.getColumnIndexOrThrow(cursor, "uid");
            int playlistId = CursorUtil.getColumnIndexOrThrow(cursor, "playlistId");
            int positionMs = CursorUtil.getColumnIndexOrThrow(cursor, "positionMs");
            int durationMs = CursorUtil.getColumnIndexOrThrow(cursor, "durationMs");
            int updatedAtSec = CursorUtil.getColumnIndexOrThrow(cursor, "updatedAtSec");
            // getCount sizes the list up front. A query with no rows returns an empty list, not
            // null.
            List<WatchProgressEntity> result = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                // Arguments follow WatchProgressEntity's constructor order: profileId, uid,
                // playlistId, positionMs, durationMs, updatedAtSec. uid is the only column read as
                // a String.
                result.add(new WatchProgressEntity(cursor.getLong(profileId), cursor.getString(uid), cursor.getLong(playlistId),
                        cursor.getLong(positionMs), cursor.getLong(durationMs), cursor.getLong(updatedAtSec)));
            }
            return result;
        } finally {
            cursor.close();
            // Releasing hands the RoomSQLiteQuery back to Room's pool, so each instance is meant
            // to be called only once.
            statement.release();
        }
    }
}
