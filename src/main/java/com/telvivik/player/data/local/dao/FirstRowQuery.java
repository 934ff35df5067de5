/*
 * Runs a prepared query on the channel DAO's database and turns its first row into a BlockStatRow,
 * or returns null when no row comes back.
 */
package com.telvivik.player.data.local.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import java.util.concurrent.Callable;

public final class FirstRowQuery implements Callable {

    final ChannelDaoImpl dao;

    final androidx.room.RoomSQLiteQuery statement;

    public FirstRowQuery(ChannelDaoImpl channeldaoimpl, androidx.room.RoomSQLiteQuery sqlquery) {
        dao = channeldaoimpl;
        statement = sqlquery;
    }

    @Override
    public final Object call() {
        RoomDatabase database = ChannelDaoImpl.getDatabase(dao);
        androidx.room.RoomSQLiteQuery sqlquery = statement;
        BlockStatRow row = null;
        Cursor cursor = database.query(sqlquery, null);
        try {
            if (cursor.moveToFirst()) {
                // Columns are read by position, not by name: an int at 0 and longs at 1 and 2. The
                // query's select order must match this.
                row = new BlockStatRow(cursor.getInt(0), cursor.getLong(1), cursor.getLong(2));
            }
        } finally {
            cursor.close();
            statement.release();
        }
        return row;
    }
}
