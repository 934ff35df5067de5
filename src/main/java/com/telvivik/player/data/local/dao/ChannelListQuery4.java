/*
 * Turns each row of a paged channel query into a ChannelEntity for Room's limit/offset paging
 * source. The superclass runs the query one page at a time and hands each page's cursor to
 * convertRows, which returns that page's entities in cursor order. The ChannelDaoImpl passed in is
 * kept in this$0.
 */
package com.telvivik.player.data.local.dao;

import android.database.Cursor;

import com.telvivik.player.data.local.entity.ChannelEntity;

import androidx.room.util.CursorUtil;
import java.util.ArrayList;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.paging.LimitOffsetPagingSource;

public final class ChannelListQuery4 extends LimitOffsetPagingSource {
    final ChannelDaoImpl this$0;

    /**
     * The query, the database and the table names all go to the superclass; this constructor only
     * stores the DAO besides.
     */
    public ChannelListQuery4(ChannelDaoImpl channelDaoImpl, RoomSQLiteQuery roomSQLiteQuery, RoomDatabase roomDatabase, String... strArr) {
        super(roomSQLiteQuery, roomDatabase, strArr);
        this.this$0 = channelDaoImpl;
    }

    /**
     * Each column is looked up by name once per page, before the row loop, so the loop reads by
     * index only. A result without one of these names makes getColumnIndexOrThrow throw before any
     * row is read.
     */
    @Override // app.cache.CursorMapperBase
    public final ArrayList convertRows(Cursor cursor) {
        int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursor, "uid");
        int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursor, "playlistId");
        int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursor, "streamId");
        int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(cursor, "number");
        int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(cursor, "name");
        int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(cursor, "logoUrl");
        int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(cursor, "streamUrl");
        int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(cursor, "categoryId");
        int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(cursor, "categoryName");
        int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(cursor, "epgChannelId");
        int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(cursor, "isFavorite");
        int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(cursor, "isHidden");
        int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(cursor, "sortIndex");
        int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(cursor, "kind");
        int columnIndexOrThrow15 = CursorUtil.getColumnIndexOrThrow(cursor, "searchName");
        int columnIndexOrThrow16 = CursorUtil.getColumnIndexOrThrow(cursor, "customName");
        int columnIndexOrThrow17 = CursorUtil.getColumnIndexOrThrow(cursor, "categoryLabel");
        int columnIndexOrThrow18 = CursorUtil.getColumnIndexOrThrow(cursor, "providerSort");
        int columnIndexOrThrow19 = CursorUtil.getColumnIndexOrThrow(cursor, "catchupDays");
        // The list is presized to the cursor's row count, so filling one page does not make it
        // grow.
        ArrayList arrayList = new ArrayList(cursor.getCount());
        // moveToNext reads from the cursor's current position to its end; an empty page returns an
        // empty list.
        while (cursor.moveToNext()) {
            // uid, playlistId, streamId, name, streamUrl, kind, sortIndex, providerSort and
            // catchupDays are read with no null check.
            String string = cursor.getString(columnIndexOrThrow);
            long j = cursor.getLong(columnIndexOrThrow2);
            String string2 = cursor.getString(columnIndexOrThrow3);
            // number, logoUrl, categoryId, categoryName, epgChannelId, searchName, customName and
            // categoryLabel keep SQL NULL as Java null through isNull.
            Integer valueOf = cursor.isNull(columnIndexOrThrow4) ? null : Integer.valueOf(cursor.getInt(columnIndexOrThrow4));
            String string3 = cursor.getString(columnIndexOrThrow5);
            String string4 = cursor.isNull(columnIndexOrThrow6) ? null : cursor.getString(columnIndexOrThrow6);
            String string5 = cursor.getString(columnIndexOrThrow7);
            String string6 = cursor.isNull(columnIndexOrThrow8) ? null : cursor.getString(columnIndexOrThrow8);
            String string7 = cursor.isNull(columnIndexOrThrow9) ? null : cursor.getString(columnIndexOrThrow9);
            String string8 = cursor.isNull(columnIndexOrThrow10) ? null : cursor.getString(columnIndexOrThrow10);
            // isFavorite and isHidden are stored as integers; any nonzero value, such as 2, reads
            // as true, and only 0 reads as false.
            boolean z = cursor.getInt(columnIndexOrThrow11) != 0;
            boolean z2 = cursor.getInt(columnIndexOrThrow12) != 0;
            long j2 = cursor.getLong(columnIndexOrThrow13);
            String string9 = cursor.getString(columnIndexOrThrow14);
            String string10 = cursor.isNull(columnIndexOrThrow15) ? null : cursor.getString(columnIndexOrThrow15);
            String string11 = cursor.isNull(columnIndexOrThrow16) ? null : cursor.getString(columnIndexOrThrow16);
            String string12 = cursor.isNull(columnIndexOrThrow17) ? null : cursor.getString(columnIndexOrThrow17);
            long j3 = cursor.getLong(columnIndexOrThrow18);
            int i2 = cursor.getInt(columnIndexOrThrow19);
            // The 19 constructor arguments follow the same order as the column lookups above, from
            // uid through catchupDays.
            arrayList.add(new ChannelEntity(string, j, string2, valueOf, string3, string4, string5, string6, string7, string8, z, z2, j2, string9, string10, string11, string12, j3, i2));
        }
        return arrayList;
    }
}
