/*
 * Runs a bound Room query once and maps every row into a ContentEditEntity, returning them as a
 * list. It finds the columns by name, then each row supplies the fourteen constructor arguments in
 * order. The finally block frees both the cursor and the pooled query, so the query cannot be run
 * again through this instance.
 */
package com.telvivik.player.data.local.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;

import com.telvivik.player.data.local.entity.ContentEditEntity;
import androidx.room.util.CursorUtil;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class ContentEditListCallable2 implements Callable {
    final ContentEditDaoImpl dao;

    final RoomSQLiteQuery statement;

    public ContentEditListCallable2(ContentEditDaoImpl contentEditDaoImpl, RoomSQLiteQuery roomSQLiteQuery) {
        this.dao = contentEditDaoImpl;
        this.statement = roomSQLiteQuery;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        Cursor queryNoExtras = ContentEditDaoImpl.getDb(this.dao).query(this.statement, null);
        try {
            // Each lookup throws when the column is missing from the result, which catches a
            // SELECT that does not match the entity before any row is read.
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(queryNoExtras, "profileId");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(queryNoExtras, "playlistId");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(queryNoExtras, "op");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(queryNoExtras, "level");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(queryNoExtras, "kind");
            int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(queryNoExtras, "itemKey");
            int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(queryNoExtras, "position");
            int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(queryNoExtras, "seq");
            int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(queryNoExtras, "customName");
            int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(queryNoExtras, "label");
            int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(queryNoExtras, "categoryName");
            int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(queryNoExtras, "imageUrl");
            int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(queryNoExtras, "epgChannelId");
            int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(queryNoExtras, "updatedAtSec");
            // Capacity comes from the row count; with no rows the loop is skipped and an empty
            // list is returned.
            ArrayList arrayList = new ArrayList(queryNoExtras.getCount());
            while (queryNoExtras.moveToNext()) {
                long j = queryNoExtras.getLong(columnIndexOrThrow);
                long j2 = queryNoExtras.getLong(columnIndexOrThrow2);
                String string = queryNoExtras.getString(columnIndexOrThrow3);
                String string2 = queryNoExtras.getString(columnIndexOrThrow4);
                String string3 = queryNoExtras.getString(columnIndexOrThrow5);
                String string4 = queryNoExtras.getString(columnIndexOrThrow6);
                // position is read as an int, while the ids, seq and updatedAtSec are read as
                // longs; changing a column's width means changing its read here too.
                int i = queryNoExtras.getInt(columnIndexOrThrow7);
                long j3 = queryNoExtras.getLong(columnIndexOrThrow8);
                // The five trailing text columns are nullable and map to Java null, while op,
                // level, kind and itemKey are read with getString unchecked.
                String string5 = queryNoExtras.isNull(columnIndexOrThrow9) ? null : queryNoExtras.getString(columnIndexOrThrow9);
                String string6 = queryNoExtras.isNull(columnIndexOrThrow10) ? null : queryNoExtras.getString(columnIndexOrThrow10);
                String string7 = queryNoExtras.isNull(columnIndexOrThrow11) ? null : queryNoExtras.getString(columnIndexOrThrow11);
                String string8 = queryNoExtras.isNull(columnIndexOrThrow12) ? null : queryNoExtras.getString(columnIndexOrThrow12);
                String string9 = queryNoExtras.isNull(columnIndexOrThrow13) ? null : queryNoExtras.getString(columnIndexOrThrow13);

                arrayList.add(new ContentEditEntity(j, j2, string, string2, string3, string4, i, j3, string5, string6, string7, string8, string9, queryNoExtras.getLong(columnIndexOrThrow14)));
            }
            return arrayList;
        } finally {
            // Runs whether mapping succeeded or threw, so a failing row still frees the cursor and
            // returns the query to Room's pool.
            queryNoExtras.close();
            this.statement.release();
        }
    }
}
