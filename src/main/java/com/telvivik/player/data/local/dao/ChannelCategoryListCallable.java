/*
 * Runs a prepared Room query once and turns each result row into an EpgChannelRow built from the
 * first four columns. It reads those columns by position, closes the cursor and releases the
 * pooled query when the call ends, so the query is gone after the first call.
 */
package com.telvivik.player.data.local.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class ChannelCategoryListCallable implements Callable {
    final ChannelDaoImpl dao;

    final RoomSQLiteQuery statement;

    public ChannelCategoryListCallable(ChannelDaoImpl channelDaoImpl, RoomSQLiteQuery roomSQLiteQuery) {
        this.dao = channelDaoImpl;
        this.statement = roomSQLiteQuery;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        String string;
        Cursor queryNoExtras = ChannelDaoImpl.getDatabase(this.dao).query(this.statement, null);
        try {
            ArrayList arrayList = new ArrayList(queryNoExtras.getCount());
            while (queryNoExtras.moveToNext()) {
                // Columns are read by index, so the SELECT must list its four columns in this
                // order; columns 0 and 2 have no null check, while 1 and 3 may be NULL.
                String string2 = queryNoExtras.getString(0);
                String string3 = queryNoExtras.isNull(1) ? null : queryNoExtras.getString(1);
                String string4 = queryNoExtras.getString(2);
                if (queryNoExtras.isNull(3)) {
                    string = null;
                } else {
                    string = queryNoExtras.getString(3);
                }
                arrayList.add(new EpgChannelRow(string2, string3, string4, string));
            }
            return arrayList;
        } finally {
            queryNoExtras.close();
            this.statement.release();
        }
    }
}
