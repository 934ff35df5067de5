/*
 * Reads a single int from column 0 of the first row a prepared profile-database query returns and
 * hands it back as an Integer.
 */
package com.telvivik.player.data.local.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;

import java.util.concurrent.Callable;

public final class ProfileFirstIntQuery implements Callable {

    final ProfileDaoImpl dao;

    final RoomSQLiteQuery statement;

    public ProfileFirstIntQuery(ProfileDaoImpl profiledaoimpl, RoomSQLiteQuery sqlquery) {
        dao = profiledaoimpl;
        statement = sqlquery;
    }

    @Override
    public final Object call() {
        Cursor cursor = ProfileDaoImpl.getDb(dao).query(statement, null);
        Integer integer;
        try {
            // Only the first row is read; any later rows are ignored.
            if (cursor.moveToFirst()) {
                integer = Integer.valueOf(cursor.getInt(0));
            } else {
                // With no rows the result falls back to 0, so callers never receive null from this
                // callable.
                integer = Integer.valueOf(0);
            }
        } finally {
            cursor.close();
            statement.release();
        }
        return integer;
    }
}
