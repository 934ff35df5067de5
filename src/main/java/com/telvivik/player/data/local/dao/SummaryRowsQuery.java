/*
 * Runs a prepared query on the channel DAO's database and builds one CategoryStatRow per row,
 * returning an empty list when nothing matches.
 */
package com.telvivik.player.data.local.dao;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class SummaryRowsQuery implements Callable {

    final ChannelDaoImpl dao;

    final androidx.room.RoomSQLiteQuery statement;

    public SummaryRowsQuery(ChannelDaoImpl channeldaoimpl, androidx.room.RoomSQLiteQuery sqlquery) {
        dao = channeldaoimpl;
        statement = sqlquery;
    }

    @Override
    public final Object call() {
        Cursor cursor = ChannelDaoImpl.getDatabase(dao).query(statement, null);
        List list;
        try {
            list = new ArrayList(cursor.getCount());
            // Columns are read by position: a string at 0, an int at 1 and longs at 2 and 3. The
            // query's column order must follow this.
            for (; cursor.moveToNext(); list.add(new CategoryStatRow(cursor.getString(0), cursor.getInt(1), cursor.getLong(2), cursor.getLong(3)))) { }
        } finally {
            cursor.close();
            statement.release();
        }
        return list;
    }
}
