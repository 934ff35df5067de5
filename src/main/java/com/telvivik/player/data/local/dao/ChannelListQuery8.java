/*
 * Runs a prepared Room query on the owning DAO's database and turns every returned row into a
 * ChannelEntity, giving a list in cursor order. All nineteen column indexes are looked up by name
 * before the loop starts. The SELECT may therefore list its columns in any order, but it must
 * include every named column, or getColumnIndexOrThrow fails before any row is read. The cursor
 * and the query are both released in the finally block, so one instance serves one run.
 */
package com.telvivik.player.data.local.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;


import com.telvivik.player.data.local.entity.ChannelEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class ChannelListQuery8 implements Callable<List<ChannelEntity>> {
    /**
     * DAO whose database the query runs against, reached through its static getDatabase accessor.
     */
    final ChannelDaoImpl owner;
    /**
     * Bound Room query, handed back to Room when call() ends.
     */
    final RoomSQLiteQuery statement;

    public ChannelListQuery8(ChannelDaoImpl owner, RoomSQLiteQuery statement) {
        this.owner = owner;
        this.statement = statement;
    }

    @Override // java.util.concurrent.Callable
    public final List<ChannelEntity> call() {
        // Passing null as the cancellation signal means this read cannot be cancelled once it
        // starts.
        Cursor cursorQuery = ChannelDaoImpl.getDatabase(this.owner).query(this.statement, null);
        try {
            int iColumnIndexOf = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursorQuery, "uid");
            int iColumnIndexOf2 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursorQuery, "playlistId");
            int iColumnIndexOf3 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursorQuery, "streamId");
            int iColumnIndexOf4 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursorQuery, "number");
            int iColumnIndexOf5 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursorQuery, "name");
            int iColumnIndexOf6 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursorQuery, "logoUrl");
            int iColumnIndexOf7 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursorQuery, "streamUrl");
            int iColumnIndexOf8 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursorQuery, "categoryId");
            int iColumnIndexOf9 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursorQuery, "categoryName");
            int iColumnIndexOf10 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursorQuery, "epgChannelId");
            int iColumnIndexOf11 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursorQuery, "isFavorite");
            int iColumnIndexOf12 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursorQuery, "isHidden");
            int iColumnIndexOf13 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursorQuery, "sortIndex");
            int iColumnIndexOf14 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursorQuery, "kind");
            int iColumnIndexOf15 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursorQuery, "searchName");
            int iColumnIndexOf16 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursorQuery, "customName");
            int iColumnIndexOf17 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursorQuery, "categoryLabel");
            int iColumnIndexOf18 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursorQuery, "providerSort");
            int iColumnIndexOf19 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursorQuery, "catchupDays");
            // getCount() sizes the list up front, and an empty result gives an empty list, never
            // null.
            ArrayList arrayList = new ArrayList(cursorQuery.getCount());
            while (cursorQuery.moveToNext()) {
                // Nullable columns (number, logoUrl, categoryId, categoryName, epgChannelId,
                // searchName, customName, categoryLabel) are checked with isNull first, so SQL
                // NULL becomes Java null, and number becomes a boxed Integer. isFavorite and
                // isHidden are read as ints, where any non-zero value means true: a stored 1 gives
                // true and 0 gives false. The argument order must match ChannelEntity's
                // constructor. Many of the neighbouring arguments are Strings, so a swap would
                // still compile but fill the wrong fields.
                arrayList.add(new ChannelEntity(cursorQuery.getString(iColumnIndexOf), cursorQuery.getLong(iColumnIndexOf2), cursorQuery.getString(iColumnIndexOf3), cursorQuery.isNull(iColumnIndexOf4) ? null : Integer.valueOf(cursorQuery.getInt(iColumnIndexOf4)), cursorQuery.getString(iColumnIndexOf5), cursorQuery.isNull(iColumnIndexOf6) ? null : cursorQuery.getString(iColumnIndexOf6), cursorQuery.getString(iColumnIndexOf7), cursorQuery.isNull(iColumnIndexOf8) ? null : cursorQuery.getString(iColumnIndexOf8), cursorQuery.isNull(iColumnIndexOf9) ? null : cursorQuery.getString(iColumnIndexOf9), cursorQuery.isNull(iColumnIndexOf10) ? null : cursorQuery.getString(iColumnIndexOf10), cursorQuery.getInt(iColumnIndexOf11) != 0, cursorQuery.getInt(iColumnIndexOf12) != 0, cursorQuery.getLong(iColumnIndexOf13), cursorQuery.getString(iColumnIndexOf14), cursorQuery.isNull(iColumnIndexOf15) ? null : cursorQuery.getString(iColumnIndexOf15), cursorQuery.isNull(iColumnIndexOf16) ? null : cursorQuery.getString(iColumnIndexOf16), cursorQuery.isNull(iColumnIndexOf17) ? null : cursorQuery.getString(iColumnIndexOf17), cursorQuery.getLong(iColumnIndexOf18), cursorQuery.getInt(iColumnIndexOf19)));
            }
            return arrayList;
        } finally {
            // Closing the cursor and then releasing the query runs even when a column lookup or
            // row read throws, so neither resource is left held.
            cursorQuery.close();
            this.statement.release();
        }
    }
}
