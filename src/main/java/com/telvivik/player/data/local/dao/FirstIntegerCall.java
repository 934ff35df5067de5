/*
 * Runs one Room query through the channel DAO's database and returns the first column of its first
 * row as an Integer, or 0 when no row comes back.
 */
package com.telvivik.player.data.local.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;

import java.util.concurrent.Callable;

public final class FirstIntegerCall implements Callable {
    final ChannelDaoImpl this$0;
    final RoomSQLiteQuery val$_statement;

    public FirstIntegerCall(ChannelDaoImpl channelDaoImpl, RoomSQLiteQuery roomSQLiteQuery) {
        this.this$0 = channelDaoImpl;
        this.val$_statement = roomSQLiteQuery;
    }

    @Override
    public final Object call() {
        Cursor query = ChannelDaoImpl.getDatabase(this.this$0).query(this.val$_statement, null);
        try {
            // Only the first row and column are read; further rows and columns are ignored.
            return Integer.valueOf(query.moveToFirst() ? query.getInt(0) : 0);
        } finally {
            // Closing the cursor and releasing the statement in finally means each instance
            // answers a single call, even when the read throws.
            query.close();
            this.val$_statement.release();
        }
    }
}
