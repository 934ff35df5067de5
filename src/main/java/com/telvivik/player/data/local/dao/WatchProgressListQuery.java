/*
 * Reads every row of a watch-progress query into WatchProgressEntity objects and returns them as
 * an ArrayList in cursor order. call resolves six column positions by name, then passes each row
 * straight into the constructor without null checks. call closes the cursor each time, but the
 * query goes back to Room's pool only in finalize. call can therefore run repeatedly against the
 * same statement while this object is alive.
 */
package com.telvivik.player.data.local.dao;

import android.database.Cursor;

import com.telvivik.player.data.local.entity.WatchProgressEntity;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class WatchProgressListQuery implements Callable {
    final /* synthetic */ RoomSQLiteQuery val$_statement;
    final /* synthetic */ WatchProgressDao_Impl this$0;

    public WatchProgressListQuery(WatchProgressDao_Impl this$0, RoomSQLiteQuery statement) {
        this.this$0 = this$0;
        this.val$_statement = statement;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        Cursor cursor = WatchProgressDao_Impl.getDb(this.this$0).query(this.val$_statement, null);
        try {
            int profileIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "profileId");
            int uidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "uid");
            int playlistIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "playlistId");
            int positionMsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "positionMs");
            int durationMsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "durationMs");
            int updatedAtSecIndex = CursorUtil.getColumnIndexOrThrow(cursor, "updatedAtSec");
            // An empty result leaves the list empty. The list is never null.
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                // The constructor order is profileId, uid, playlistId, positionMs, durationMs,
                // updatedAtSec. A NULL in any of the long columns reads as 0 rather than failing.
                arrayList.add(new WatchProgressEntity(cursor.getLong(profileIdIndex), cursor.getString(uidIndex), cursor.getLong(playlistIdIndex), cursor.getLong(positionMsIndex), cursor.getLong(durationMsIndex), cursor.getLong(updatedAtSecIndex)));
            }
            return arrayList;
        } finally {
            cursor.close();
        }
    }

    @Override
    public final void finalize() {
        // The statement is released here rather than after call, so it stays bound and reusable
        // until this object is garbage-collected.
        this.val$_statement.release();
    }
}
