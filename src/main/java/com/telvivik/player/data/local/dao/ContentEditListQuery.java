/*
 * Runs a content-edit query on the owning DAO's database and maps each row to a ContentEditEntity,
 * returning them as a list. Columns are resolved by name first, rows are then read in cursor
 * order, and the cursor and query are freed in a finally block.
 */
package com.telvivik.player.data.local.dao;

import android.database.Cursor;

import com.telvivik.player.data.local.entity.ContentEditEntity;
import androidx.room.util.CursorUtil;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import androidx.room.RoomSQLiteQuery;

/**
 * The raw Callable returns an Object that is an ArrayList of ContentEditEntity.
 */
public final class ContentEditListQuery implements Callable {
    /**
     * Query run once by call() and released afterwards.
     */
    final RoomSQLiteQuery val$_statement;
    final ContentEditDaoImpl this$0;

    public ContentEditListQuery(ContentEditDaoImpl contentEditDaoImpl, RoomSQLiteQuery roomSQLiteQuery) {
        this.this$0 = contentEditDaoImpl;
        this.val$_statement = roomSQLiteQuery;
    }

    /**
     * Looks up all fourteen column indexes before reading any row, so a result lacking one of
     * these columns fails before the list is built.
     */
    @Override
    public final Object call() {
        Cursor cursor = ContentEditDaoImpl.getDb(this.this$0).query(this.val$_statement, null);
        try {
            Cursor cursor2 = cursor;
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursor2, "profileId");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursor2, "playlistId");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursor2, "op");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(cursor2, "level");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(cursor2, "kind");
            int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(cursor2, "itemKey");
            int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(cursor2, "position");
            int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(cursor2, "seq");
            int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(cursor2, "customName");
            int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(cursor2, "label");
            int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(cursor2, "categoryName");
            int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(cursor2, "imageUrl");
            int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(cursor2, "epgChannelId");
            int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(cursor2, "updatedAtSec");
            // With no rows the method returns an empty list, not null.
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                // customName, label, categoryName, imageUrl and epgChannelId may be null and are
                // guarded with isNull. profileId, playlistId, op, level, kind, itemKey, position,
                // seq and updatedAtSec are read directly. position is read as an int while seq and
                // updatedAtSec are read as longs.
                arrayList.add(new ContentEditEntity(cursor.getLong(columnIndexOrThrow), cursor.getLong(columnIndexOrThrow2), cursor.getString(columnIndexOrThrow3), cursor.getString(columnIndexOrThrow4), cursor.getString(columnIndexOrThrow5), cursor.getString(columnIndexOrThrow6), cursor.getInt(columnIndexOrThrow7), cursor.getLong(columnIndexOrThrow8), cursor.isNull(columnIndexOrThrow9) ? null : cursor.getString(columnIndexOrThrow9), cursor.isNull(columnIndexOrThrow10) ? null : cursor.getString(columnIndexOrThrow10), cursor.isNull(columnIndexOrThrow11) ? null : cursor.getString(columnIndexOrThrow11), cursor.isNull(columnIndexOrThrow12) ? null : cursor.getString(columnIndexOrThrow12), cursor.isNull(columnIndexOrThrow13) ? null : cursor.getString(columnIndexOrThrow13), cursor.getLong(columnIndexOrThrow14)));
            }
            return arrayList;
        } finally {
            // Closing and releasing here covers both the normal return and any exception thrown
            // during mapping.
            cursor.close();
            this.val$_statement.release();
        }
    }
}
