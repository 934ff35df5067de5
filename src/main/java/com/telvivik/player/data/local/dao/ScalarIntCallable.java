/*
 * Reads a single integer from the first column of the first row of a prepared query, returning 0
 * when the query yields no rows.
 */
package com.telvivik.player.data.local.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;

import java.util.concurrent.Callable;

public final class ScalarIntCallable implements Callable {
    final ChannelDaoImpl this$0;
    final RoomSQLiteQuery statement;

    public ScalarIntCallable(ChannelDaoImpl channelDaoImpl, RoomSQLiteQuery roomSQLiteQuery) {
        this.this$0 = channelDaoImpl;
        this.statement = roomSQLiteQuery;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        Integer value;
        Cursor query = ChannelDaoImpl.getDatabase(this.this$0).query(this.statement, null);
        try {
            // Extra rows or columns are ignored; for a result of 42 the call returns 42, and for
            // an empty result it returns 0.
            if (query.moveToFirst()) {
                value = Integer.valueOf(query.getInt(0));
            } else {
                value = 0;
            }
            return value;
        } finally {
            query.close();
            this.statement.release();
        }
    }
}
