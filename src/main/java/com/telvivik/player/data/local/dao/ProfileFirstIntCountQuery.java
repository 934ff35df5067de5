/*
 * Runs a prepared query on the profile DAO's database and returns the int in the first column of
 * its first row, boxed as an Integer.
 */
package com.telvivik.player.data.local.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;

import java.util.concurrent.Callable;

public final class ProfileFirstIntCountQuery implements Callable {

    final ProfileDaoImpl dao;

    final RoomSQLiteQuery statement;

    public ProfileFirstIntCountQuery(ProfileDaoImpl profiledaoimpl, RoomSQLiteQuery sqlquery) {
        dao = profiledaoimpl;
        statement = sqlquery;
    }

    @Override
    public final Object call() {
        Cursor cursor = ProfileDaoImpl.getDb(dao).query(statement, null);
        Integer integer;
        try {
            if (cursor.moveToFirst()) {
                integer = Integer.valueOf(cursor.getInt(0));
            } else {
                // An empty result yields 0 instead of null, so a caller cannot tell a missing row
                // from a row that holds 0.
                integer = Integer.valueOf(0);
            }
        } finally {
            cursor.close();
            statement.release();
        }
        return integer;
    }
}
