/*
 * Runs a query on the database of ProfileFavoritesDaoImpl and returns the first column of the
 * first row as a Long. The result is null in two cases: the query returns no rows, or that cell
 * holds SQL NULL. Callers cannot tell these two cases apart. The cursor is closed and the query
 * released after this single read.
 */
package com.telvivik.player.data.local.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;

import java.util.concurrent.Callable;

public final class NullableLongQuery implements Callable {
    final /* synthetic */ RoomSQLiteQuery val$_statement;
    final /* synthetic */ ProfileFavoritesDaoImpl this$0;

    public NullableLongQuery(ProfileFavoritesDaoImpl this$0, RoomSQLiteQuery statement) {
        this.this$0 = this$0;
        this.val$_statement = statement;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        Long value;
        Cursor cursor = ProfileFavoritesDaoImpl.getDatabase(this.this$0).query(this.val$_statement, null);
        try {
            if (cursor.moveToFirst()) {
                // The isNull check is needed because getLong would return 0 for a NULL cell, and
                // that would be indistinguishable from a stored 0.
                if (cursor.isNull(0)) {
                    value = null;
                } else {
                    value = Long.valueOf(cursor.getLong(0));
                }
            } else {
                value = null;
            }
            return value;
        } finally {
            cursor.close();
            this.val$_statement.release();
        }
    }
}
