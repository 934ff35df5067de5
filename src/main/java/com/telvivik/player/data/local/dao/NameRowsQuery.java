/*
 * Runs a prepared query on the channel DAO's database and maps each row into an ArrangeRow,
 * returning an empty list when there are no results.
 */
package com.telvivik.player.data.local.dao;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class NameRowsQuery implements Callable {

    final ChannelDaoImpl dao;

    final androidx.room.RoomSQLiteQuery statement;

    public NameRowsQuery(ChannelDaoImpl channeldaoimpl, androidx.room.RoomSQLiteQuery sqlquery) {
        dao = channeldaoimpl;
        statement = sqlquery;
    }

    @Override
    public final Object call() {
        Cursor cursor = ChannelDaoImpl.getDatabase(dao).query(statement, null);
        List list;
        try {
            list = new ArrayList(cursor.getCount());
            // Columns are read by position: strings at 0 and 1, a string at 2 that becomes null
            // when the column is NULL, and longs at 3 and 4.
            for (; cursor.moveToNext(); list.add(new ArrangeRow(cursor.getString(0), cursor.getString(1), cursor.isNull(2) ? null : cursor.getString(2), cursor.getLong(3), cursor.getLong(4)))) { }
        } finally {
            cursor.close();
            statement.release();
        }
        return list;
    }
}
