/*
 * Runs a Room query once and returns the first column of its first row as an Integer, or 0 when
 * the result has no rows.
 */
package com.telvivik.player.data.local.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;

import java.util.concurrent.Callable;

public final class IntQueryCallable implements Callable {
    final ChannelDaoImpl dao;

    final RoomSQLiteQuery statement;

    public IntQueryCallable(ChannelDaoImpl channelDaoImpl, RoomSQLiteQuery roomSQLiteQuery) {
        this.dao = channelDaoImpl;
        this.statement = roomSQLiteQuery;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        Cursor queryNoExtras = ChannelDaoImpl.getDatabase(this.dao).query(this.statement, null);
        try {
            return Integer.valueOf(queryNoExtras.moveToFirst() ? queryNoExtras.getInt(0) : 0);
        } finally {
            queryNoExtras.close();
            // The query goes back to Room's pool after this single use, whether or not the read
            // succeeded.
            this.statement.release();
        }
    }
}
