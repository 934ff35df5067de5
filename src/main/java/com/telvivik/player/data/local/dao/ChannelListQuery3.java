/*
 * Runs a channel query on the owning DAO's database and turns each result row into a
 * ChannelEntity, returning them all as a list. The DAO supplies the query; call() executes it,
 * maps rows by column name, and then closes the cursor and releases the query on both success and
 * failure.
 */
package com.telvivik.player.data.local.dao;

import android.database.Cursor;

import com.telvivik.player.data.local.entity.ChannelEntity;
import androidx.room.util.CursorUtil;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import androidx.room.RoomSQLiteQuery;

/**
 * The raw Callable type means callers get back an Object that is an ArrayList of ChannelEntity.
 */
public final class ChannelListQuery3 implements Callable {
    /**
     * Query that call() runs and then releases, so an instance serves a single call.
     */
    final RoomSQLiteQuery val$_statement;
    final ChannelDaoImpl this$0;

    public ChannelListQuery3(ChannelDaoImpl channelDaoImpl, RoomSQLiteQuery roomSQLiteQuery) {
        this.this$0 = channelDaoImpl;
        this.val$_statement = roomSQLiteQuery;
    }

    /**
     * All nineteen column indexes are looked up by name before any row is read. A result missing
     * one of these columns therefore fails at once rather than partway through the list.
     */
    @Override
    public final Object call() {
        Cursor cursor = ChannelDaoImpl.getDatabase(this.this$0).query(this.val$_statement, null);
        try {
            Cursor cursor2 = cursor;
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursor2, "uid");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursor2, "playlistId");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursor2, "streamId");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(cursor2, "number");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(cursor2, "name");
            int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(cursor2, "logoUrl");
            int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(cursor2, "streamUrl");
            int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(cursor2, "categoryId");
            int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(cursor2, "categoryName");
            int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(cursor2, "epgChannelId");
            int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(cursor2, "isFavorite");
            int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(cursor2, "isHidden");
            int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(cursor2, "sortIndex");
            int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(cursor2, "kind");
            int columnIndexOrThrow15 = CursorUtil.getColumnIndexOrThrow(cursor2, "searchName");
            int columnIndexOrThrow16 = CursorUtil.getColumnIndexOrThrow(cursor2, "customName");
            int columnIndexOrThrow17 = CursorUtil.getColumnIndexOrThrow(cursor2, "categoryLabel");
            int columnIndexOrThrow18 = CursorUtil.getColumnIndexOrThrow(cursor2, "providerSort");
            int columnIndexOrThrow19 = CursorUtil.getColumnIndexOrThrow(cursor2, "catchupDays");
            // Presizing to the row count avoids regrowth. With no rows the loop never runs and an
            // empty list is returned, never null.
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                // Columns guarded by isNull become null fields; the rest are read directly.
                // isFavorite and isHidden treat any nonzero integer as true, so a stored 1 or 2
                // both give true and 0 gives false.
                arrayList.add(new ChannelEntity(cursor.getString(columnIndexOrThrow), cursor.getLong(columnIndexOrThrow2), cursor.getString(columnIndexOrThrow3), cursor.isNull(columnIndexOrThrow4) ? null : Integer.valueOf(cursor.getInt(columnIndexOrThrow4)), cursor.getString(columnIndexOrThrow5), cursor.isNull(columnIndexOrThrow6) ? null : cursor.getString(columnIndexOrThrow6), cursor.getString(columnIndexOrThrow7), cursor.isNull(columnIndexOrThrow8) ? null : cursor.getString(columnIndexOrThrow8), cursor.isNull(columnIndexOrThrow9) ? null : cursor.getString(columnIndexOrThrow9), cursor.isNull(columnIndexOrThrow10) ? null : cursor.getString(columnIndexOrThrow10), cursor.getInt(columnIndexOrThrow11) != 0, cursor.getInt(columnIndexOrThrow12) != 0, cursor.getLong(columnIndexOrThrow13), cursor.getString(columnIndexOrThrow14), cursor.isNull(columnIndexOrThrow15) ? null : cursor.getString(columnIndexOrThrow15), cursor.isNull(columnIndexOrThrow16) ? null : cursor.getString(columnIndexOrThrow16), cursor.isNull(columnIndexOrThrow17) ? null : cursor.getString(columnIndexOrThrow17), cursor.getLong(columnIndexOrThrow18), cursor.getInt(columnIndexOrThrow19)));
            }
            return arrayList;
        } finally {
            // Runs after the return value is built and also when mapping throws, so the cursor is
            // closed on every path.
            cursor.close();
            // Hands the query back to Room, so it must not be executed again through this object.
            this.val$_statement.release();
        }
    }
}
