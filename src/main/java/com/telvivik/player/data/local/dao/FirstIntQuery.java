/*
 * Runs a prepared query on the playlist DAO's database and returns the integer in the first column
 * of the first row.
 */
package com.telvivik.player.data.local.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;

import java.util.concurrent.Callable;

public final class FirstIntQuery implements Callable<Integer> {
    final PlaylistDaoImpl this$0;
    final RoomSQLiteQuery val$_statement;

    public FirstIntQuery(PlaylistDaoImpl this$0, RoomSQLiteQuery statement) {
        this.this$0 = this$0;
        this.val$_statement = statement;
    }

    @Override // java.util.concurrent.Callable
    public Integer call() throws Exception {
        Cursor _cursor = PlaylistDaoImpl.getDb(this.this$0).query(this.val$_statement, null);
        try {
            // Only the first row and column 0 are read; any further rows or columns are ignored.
            if (_cursor.moveToFirst()) {
                return Integer.valueOf(_cursor.getInt(0));
            }
            // An empty result gives 0, so no rows and a stored 0 cannot be told apart.
            return 0;
        } finally {
            _cursor.close();
            // Releasing in finally returns the query even when reading fails, so each instance
            // serves one call.
            this.val$_statement.release();
        }
    }
}
