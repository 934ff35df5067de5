package com.telvivik.player.data.local.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;

import java.util.concurrent.Callable;

/**
 * Runs a query and returns the int in the first column of the first row, or 0 when there is no row.
 */
public final class CountQueryCallable implements Callable {
    final ChannelDaoImpl dao;
    final RoomSQLiteQuery statement;

    public CountQueryCallable(ChannelDaoImpl channelDaoImpl, RoomSQLiteQuery queryStatement) {
        this.dao = channelDaoImpl;
        this.statement = queryStatement;
    }

    @Override
    public final Object call() {
        Cursor query = ChannelDaoImpl.getDatabase(this.dao).query(this.statement, null);
        try {
            // moveToFirst is false on an empty result, giving 0 instead of reading a missing row.
            return Integer.valueOf(query.moveToFirst() ? query.getInt(0) : 0);
        } finally {
            query.close();
            // The query is released after one run, so this callable is single-use.
            this.statement.release();
        }
    }
}
