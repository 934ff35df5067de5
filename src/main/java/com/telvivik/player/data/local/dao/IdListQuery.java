/*
 * Runs a playlist DAO query and collects the first column of every row as a Long, returning the
 * list. Each call closes its cursor in a finally block, so the same instance can be called again.
 */
package com.telvivik.player.data.local.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class IdListQuery
implements Callable {
    final PlaylistDaoImpl playlistDao;
    final RoomSQLiteQuery statement;

    public IdListQuery(PlaylistDaoImpl playlistDao, RoomSQLiteQuery statement) {
        this.playlistDao = playlistDao;
        this.statement = statement;
    }

    @Override
    public final Object call() {
        Cursor cursor = PlaylistDaoImpl.getDb(this.playlistDao).query(this.statement, null);
        try {
            ArrayList<Long> arrayList = new ArrayList<Long>(cursor.getCount());
            while (cursor.moveToNext()) {
                // Only column 0 is read, so the query must select the id first. A NULL in that
                // column would read as 0.
                Long id = cursor.getLong(0);
                arrayList.add(id);
            }
            return arrayList;
        } finally {
            cursor.close();
        }
    }

    // The query is reused across calls, so it is only released once this callable is collected.
    @Override
    public final void finalize() {
        this.statement.release();
    }
}
