/*
 * Acts as a Room paging source over a channels query. The parent class runs each page's limit and
 * offset query and passes the cursor to convertRows, which turns every row into a ChannelEntity.
 * The column lookup is repeated for each page's cursor. The table names given to the constructor
 * are handed to the parent class, which uses them to watch for invalidation.
 */
package com.telvivik.player.data.local.dao;

import android.database.Cursor;

import androidx.room.paging.LimitOffsetPagingSource;
import androidx.room.util.CursorUtil;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RoomDatabase;
import com.telvivik.player.data.local.entity.ChannelEntity;

import java.util.ArrayList;

/**
 * Maps the rows of a channels query to ChannelEntity objects.
 */
public final class ChannelListQuery2 extends LimitOffsetPagingSource {
    /**
     * The DAO is stored here but is not read in this class.
     */
    final ChannelDaoImpl dao;

    /**
     * The strArr holds the table names whose changes invalidate this source. The query and the
     * database are passed straight to the parent class.
     */
    public ChannelListQuery2(ChannelDaoImpl dao, RoomSQLiteQuery query, RoomDatabase database, String... strArr) {
        super(query, database, strArr);
        this.dao = dao;
    }

    @Override
    public final ArrayList convertRows(Cursor cursor) {
        // This holds the isHidden value for the current row. It is assigned on every iteration
        // before it is used.
        boolean z;
        // Column positions are resolved by name for this cursor, so a missing column throws before
        // any row is converted.
        int columnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "uid");
        int columnIndex2 = CursorUtil.getColumnIndexOrThrow(cursor, "playlistId");
        int columnIndex3 = CursorUtil.getColumnIndexOrThrow(cursor, "streamId");
        int columnIndex4 = CursorUtil.getColumnIndexOrThrow(cursor, "number");
        int columnIndex5 = CursorUtil.getColumnIndexOrThrow(cursor, "name");
        int columnIndex6 = CursorUtil.getColumnIndexOrThrow(cursor, "logoUrl");
        int columnIndex7 = CursorUtil.getColumnIndexOrThrow(cursor, "streamUrl");
        int columnIndex8 = CursorUtil.getColumnIndexOrThrow(cursor, "categoryId");
        int columnIndex9 = CursorUtil.getColumnIndexOrThrow(cursor, "categoryName");
        int columnIndex10 = CursorUtil.getColumnIndexOrThrow(cursor, "epgChannelId");
        int columnIndex11 = CursorUtil.getColumnIndexOrThrow(cursor, "isFavorite");
        int columnIndex12 = CursorUtil.getColumnIndexOrThrow(cursor, "isHidden");
        int columnIndex13 = CursorUtil.getColumnIndexOrThrow(cursor, "sortIndex");
        int columnIndex14 = CursorUtil.getColumnIndexOrThrow(cursor, "kind");
        int columnIndex15 = CursorUtil.getColumnIndexOrThrow(cursor, "searchName");
        int columnIndex16 = CursorUtil.getColumnIndexOrThrow(cursor, "customName");
        int columnIndex17 = CursorUtil.getColumnIndexOrThrow(cursor, "categoryLabel");
        int columnIndex18 = CursorUtil.getColumnIndexOrThrow(cursor, "providerSort");
        int columnIndex19 = CursorUtil.getColumnIndexOrThrow(cursor, "catchupDays");
        // The list is sized to the page's row count, and an empty page gives an empty list.
        ArrayList arrayList = new ArrayList(cursor.getCount());
        while (cursor.moveToNext()) {
            String string = cursor.getString(columnIndex);
            long j = cursor.getLong(columnIndex2);
            String string2 = cursor.getString(columnIndex3);
            // A NULL number stays null rather than becoming 0.
            Integer valueOf = cursor.isNull(columnIndex4) ? null : Integer.valueOf(cursor.getInt(columnIndex4));
            String string3 = cursor.getString(columnIndex5);
            String string4 = cursor.isNull(columnIndex6) ? null : cursor.getString(columnIndex6);
            String string5 = cursor.getString(columnIndex7);
            String string6 = cursor.isNull(columnIndex8) ? null : cursor.getString(columnIndex8);
            String string7 = cursor.isNull(columnIndex9) ? null : cursor.getString(columnIndex9);
            String string8 = cursor.isNull(columnIndex10) ? null : cursor.getString(columnIndex10);
            boolean z2 = cursor.getInt(columnIndex11) != 0;
            // Any nonzero stored value in isHidden means hidden. For example, 1 sets z to true and
            // 0 sets it to false.
            if (cursor.getInt(columnIndex12) != 0) {
                z = true;
            } else {
                z = false;
            }
            long j2 = cursor.getLong(columnIndex13);
            String string9 = cursor.getString(columnIndex14);
            String string10 = cursor.isNull(columnIndex15) ? null : cursor.getString(columnIndex15);
            String string11 = cursor.isNull(columnIndex16) ? null : cursor.getString(columnIndex16);
            String string12 = cursor.isNull(columnIndex17) ? null : cursor.getString(columnIndex17);
            long j3 = cursor.getLong(columnIndex18);
            int i = cursor.getInt(columnIndex19);
            // z2, which is isFavorite, comes before z, which is isHidden, matching the
            // constructor's order. Swapping these two would swap the two flags without any error.
            arrayList.add(new ChannelEntity(string, j, string2, valueOf, string3, string4, string5, string6, string7, string8, z2, z, j2, string9, string10, string11, string12, j3, i));
        }
        return arrayList;
    }
}
