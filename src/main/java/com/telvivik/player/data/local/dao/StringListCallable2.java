/*
 * Collects the first column of every row of a prepared query into a list of strings, in cursor
 * order, closing the cursor when done.
 */
package com.telvivik.player.data.local.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class StringListCallable2 implements Callable {
    final ChannelDaoImpl this$0;
    final RoomSQLiteQuery statement;

    public StringListCallable2(ChannelDaoImpl channelDaoImpl, RoomSQLiteQuery roomSQLiteQuery) {
        this.this$0 = channelDaoImpl;
        this.statement = roomSQLiteQuery;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        Cursor query = ChannelDaoImpl.getDatabase(this.this$0).query(this.statement, null);
        try {
            // Presized to the row count; an empty result gives an empty list rather than null.
            ArrayList values = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                // Only column 0 is read, so any other selected columns are ignored.
                values.add(query.getString(0));
            }
            return values;
        } finally {
            query.close();
        }
    }

    @Override // java.lang.Object
    public final void finalize() {
        this.statement.release();
    }
}
