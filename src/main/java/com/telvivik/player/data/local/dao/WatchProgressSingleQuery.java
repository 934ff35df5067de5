/*
 * Looks up at most one watch-progress row and returns it as a WatchProgressEntity, or null when
 * the query returns no rows. Column positions are resolved before the cursor moves, so a missing
 * column throws even when the result is empty. The cursor is closed and the query released in
 * finally, so each instance serves a single call.
 */
package com.telvivik.player.data.local.dao;

import android.database.Cursor;

import com.telvivik.player.data.local.entity.WatchProgressEntity;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;

import java.util.concurrent.Callable;

public final class WatchProgressSingleQuery implements Callable {
    final /* synthetic */ RoomSQLiteQuery val$_statement;
    final /* synthetic */ WatchProgressDao_Impl this$0;

    public WatchProgressSingleQuery(WatchProgressDao_Impl this$0, RoomSQLiteQuery statement) {
        this.this$0 = this$0;
        this.val$_statement = statement;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        WatchProgressEntity watchProgressEntity;
        Cursor cursor = WatchProgressDao_Impl.getDb(this.this$0).query(this.val$_statement, null);
        try {
            int profileIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "profileId");
            int uidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "uid");
            int playlistIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "playlistId");
            int positionMsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "positionMs");
            int durationMsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "durationMs");
            int updatedAtSecIndex = CursorUtil.getColumnIndexOrThrow(cursor, "updatedAtSec");
            // moveToFirst returns false on an empty cursor, which selects the null result. If the
            // query returns three rows, only the first becomes the entity and the other two are
            // ignored.
            if (cursor.moveToFirst()) {
                // No isNull checks are made, so a NULL in any long column becomes 0 in the
                // returned entity.
                watchProgressEntity = new WatchProgressEntity(cursor.getLong(profileIdIndex), cursor.getString(uidIndex), cursor.getLong(playlistIdIndex), cursor.getLong(positionMsIndex), cursor.getLong(durationMsIndex), cursor.getLong(updatedAtSecIndex));
            } else {
                watchProgressEntity = null;
            }
            return watchProgressEntity;
        } finally {
            cursor.close();
            this.val$_statement.release();
        }
    }
}
