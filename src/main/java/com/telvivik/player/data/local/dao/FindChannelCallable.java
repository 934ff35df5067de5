/*
 * Looks up a single channel row with a prepared Room query and turns it into a ChannelEntity, or
 * returns null when the query yields no row. Column positions are found by name before the cursor
 * is read, so the select list may order its columns freely. The cursor is closed and the query
 * released in every outcome, including an exception thrown while mapping.
 */
package com.telvivik.player.data.local.dao;

import android.database.Cursor;

import com.telvivik.player.data.local.entity.ChannelEntity;

import java.util.concurrent.Callable;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;

@SuppressWarnings({"unchecked", "deprecation"})
public final class FindChannelCallable implements Callable<ChannelEntity> {
    // Supplies the database through ChannelDaoImpl.getDatabase; this callable only reads from it.
    final ChannelDaoImpl ChannelDao;

    // Bound by the caller before construction and released at the end of call, so each instance is
    // meant to run once.
    final RoomSQLiteQuery val$_statement;

    public FindChannelCallable(ChannelDaoImpl channelDao, RoomSQLiteQuery roomSQLiteQuery) {
        this.ChannelDao = channelDao;
        this.val$_statement = roomSQLiteQuery;
    }

    @Override
    public ChannelEntity call(){
        // Stays null unless a first row exists, which is what callers get for a channel that is
        // not found.
        ChannelEntity channelEntity = null;
        Cursor query = ChannelDaoImpl.getDatabase(ChannelDao).query(val$_statement, null);
        try {
            // CursorUtil.getColumnIndex returns -1 for a column absent from the result, so each of
            // these names is expected to be in the select list.
            int columnIndexOrThrow = CursorUtil.getColumnIndex(query, "uid");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndex(query, "playlistId");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndex(query, "streamId");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndex(query, "number");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndex(query, "name");
            int columnIndexOrThrow6 = CursorUtil.getColumnIndex(query, "logoUrl");
            int columnIndexOrThrow7 = CursorUtil.getColumnIndex(query, "streamUrl");
            int columnIndexOrThrow8 = CursorUtil.getColumnIndex(query, "categoryId");
            int columnIndexOrThrow9 = CursorUtil.getColumnIndex(query, "categoryName");
            int columnIndexOrThrow10 = CursorUtil.getColumnIndex(query, "epgChannelId");
            int columnIndexOrThrow11 = CursorUtil.getColumnIndex(query, "isFavorite");
            int columnIndexOrThrow12 = CursorUtil.getColumnIndex(query, "isHidden");
            int columnIndexOrThrow13 = CursorUtil.getColumnIndex(query, "sortIndex");
            int columnIndexOrThrow14 = CursorUtil.getColumnIndex(query, "kind");
            int columnIndexOrThrow15 = CursorUtil.getColumnIndex(query, "searchName");
            int columnIndexOrThrow16 = CursorUtil.getColumnIndex(query, "customName");
            int columnIndexOrThrow17 = CursorUtil.getColumnIndex(query, "categoryLabel");
            int columnIndexOrThrow18 = CursorUtil.getColumnIndex(query, "providerSort");
            int columnIndexOrThrow19 = CursorUtil.getColumnIndex(query, "catchupDays");
            // Only the first row is mapped; any further rows from the query are ignored.
            if (query.moveToFirst()) {
                // Arguments follow the ChannelEntity constructor order. Columns wrapped in an
                // isNull check map to nullable fields, and the rest are read directly. isFavorite
                // and isHidden are stored as integers, so any nonzero value reads as true: 1 gives
                // true and 0 gives false.
                channelEntity = new ChannelEntity(query.getString(columnIndexOrThrow),
                        query.getLong(columnIndexOrThrow2), query.getString(columnIndexOrThrow3),
                        query.isNull(columnIndexOrThrow4) ? null : Integer.valueOf(query.getInt(columnIndexOrThrow4)),
                        query.getString(columnIndexOrThrow5),
                        query.isNull(columnIndexOrThrow6) ? null : query.getString(columnIndexOrThrow6),
                        query.getString(columnIndexOrThrow7),
                        query.isNull(columnIndexOrThrow8) ? null : query.getString(columnIndexOrThrow8),
                        query.isNull(columnIndexOrThrow9) ? null : query.getString(columnIndexOrThrow9),
                        query.isNull(columnIndexOrThrow10) ? null : query.getString(columnIndexOrThrow10), query.getInt(columnIndexOrThrow11) != 0,
                        query.getInt(columnIndexOrThrow12) != 0,
                        query.getLong(columnIndexOrThrow13), query.getString(columnIndexOrThrow14),
                        query.isNull(columnIndexOrThrow15) ? null : query.getString(columnIndexOrThrow15),
                        query.isNull(columnIndexOrThrow16) ? null : query.getString(columnIndexOrThrow16),
                        query.isNull(columnIndexOrThrow17) ? null : query.getString(columnIndexOrThrow17),
                        query.getLong(columnIndexOrThrow18), query.getInt(columnIndexOrThrow19));
            }
            return channelEntity;
        } finally {
            // The cursor is closed before the query goes back to Room's pool, so the pooled query
            // is no longer read from once released.
            query.close();
            val$_statement.release();
        }
    }
}
