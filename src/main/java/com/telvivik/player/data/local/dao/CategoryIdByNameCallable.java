/*
 * Runs a single-column query once and returns its first value as a String, then closes the cursor
 * and releases the statement.
 */
package com.telvivik.player.data.local.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;

import java.util.concurrent.Callable;

/** Reads the first category id of the query, or null when there is none. */
public final class CategoryIdByNameCallable implements Callable<String> {
    private final ProfileFavoritesDaoImpl dao;
    private final RoomSQLiteQuery statement;

    public CategoryIdByNameCallable(ProfileFavoritesDaoImpl dao, RoomSQLiteQuery statement) {
        this.dao = dao;
        this.statement = statement;
    }

    @Override
    public String call() {
        Cursor cursor = ProfileFavoritesDaoImpl.getDb(dao).query(statement, null);
        try {
            // Both "no row" and "NULL in the first column" give null, so a caller can't tell them
            // apart.
            return cursor.moveToFirst() && !cursor.isNull(0) ? cursor.getString(0) : null;
        } finally {
            cursor.close();
            statement.release();
        }
    }
}
