/*
 * Runs a query on the database of ProfileFavoritesDaoImpl and returns the first column of the
 * first row as an Integer, or 0 when there are no rows. A NULL in that cell also reads as 0
 * through getInt. The cursor is closed after each call, but the query is released only in
 * finalize, so call can run more than once against it.
 */
package com.telvivik.player.data.local.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;

import java.util.concurrent.Callable;

public final class CountQueryCallable implements Callable {
    final /* synthetic */ RoomSQLiteQuery val$_statement;
    final /* synthetic */ ProfileFavoritesDaoImpl this$0;

    public CountQueryCallable(ProfileFavoritesDaoImpl this$0, RoomSQLiteQuery statement) {
        this.this$0 = this$0;
        this.val$_statement = statement;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        Cursor cursor = ProfileFavoritesDaoImpl.getDatabase(this.this$0).query(this.val$_statement, null);
        try {
            if (cursor.moveToFirst()) {
                return Integer.valueOf(cursor.getInt(0));
            }
            return Integer.valueOf(0);
        } finally {
            cursor.close();
        }
    }

    @Override
    public final void finalize() {
        // Hands the query back to Room only when this object is collected, which keeps it usable
        // across repeated calls.
        this.val$_statement.release();
    }
}
