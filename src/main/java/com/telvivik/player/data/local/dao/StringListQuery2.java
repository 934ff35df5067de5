/*
 * Runs a prepared query on the download DAO's database and returns the first column of every row
 * as a list of strings.
 */
package com.telvivik.player.data.local.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class StringListQuery2 implements Callable {

    final DownloadDaoImpl dao;

    final RoomSQLiteQuery statement;

    public StringListQuery2(DownloadDaoImpl downloaddaoimpl, RoomSQLiteQuery sqlquery) {
        dao = downloaddaoimpl;
        statement = sqlquery;
    }

    @Override
    public final Object call() {
        Cursor cursor = DownloadDaoImpl.getDb(dao).query(statement, null);
        List list;
        try {
            list = new ArrayList(cursor.getCount());
            for (; cursor.moveToNext(); list.add(cursor.getString(0))) { }
        } finally {
            // Only the cursor is closed on each call. The query stays bound so call can run again,
            // and the query is released in finalize.
            cursor.close();
        }
        return list;
    }

    @Override
    public final void finalize() {
        statement.release();
    }
}
