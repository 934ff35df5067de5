/*
 * Runs a prepared Room query on the channel DAO's database and returns the int in the first column
 * of its first row.
 */
package com.telvivik.player.data.local.dao;

import android.database.Cursor;

import java.util.concurrent.Callable;

public final class SingleIntQuery implements Callable<Integer> {
    final ChannelDaoImpl dao;
    final androidx.room.RoomSQLiteQuery statement;

    public SingleIntQuery(ChannelDaoImpl channelDao_Impl, androidx.room.RoomSQLiteQuery statement) {
        this.dao = channelDao_Impl;
        this.statement = statement;
    }

    @Override // java.util.concurrent.Callable
    public final Integer call() {
        androidx.room.RoomDatabase db = ChannelDaoImpl.getDatabase(this.dao);
        Cursor query = db.query(this.statement, null);
        try {
            // An empty result gives 0 instead of null; a first row holding 7 gives 7, and any
            // later rows are ignored.
            return Integer.valueOf(query.moveToFirst() ? query.getInt(0) : 0);
        } finally {
            query.close();
            this.statement.release();
        }
    }
}
