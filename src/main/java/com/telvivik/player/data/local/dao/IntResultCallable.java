/*
 * Reads a single integer, the first column of the first row, from a query run on the
 * ProfileFavoritesDaoImpl database, and returns 0 when the query yields no row.
 */
package com.telvivik.player.data.local.dao;

import android.database.Cursor;

import java.util.concurrent.Callable;

public final class IntResultCallable implements Callable {
    final ProfileFavoritesDaoImpl owner;
    final androidx.room.RoomSQLiteQuery statement;

    public IntResultCallable(ProfileFavoritesDaoImpl owner, androidx.room.RoomSQLiteQuery statement) {
        this.owner = owner;
        this.statement = statement;
    }

    @Override
    public final Object call() {
        Cursor cursor = ProfileFavoritesDaoImpl.getDatabase(owner).query(statement, null);
        try {
            // For example, a COUNT query returning one row with 4 gives 4, and a query with no
            // rows gives 0, since moveToFirst fails on an empty cursor.
            if (cursor.moveToFirst()) {
                return Integer.valueOf(cursor.getInt(0));
            }
            return 0;
        } finally {
            cursor.close();
        }
    }

    @Override
    public final void finalize() {
        statement.release();
    }
}
