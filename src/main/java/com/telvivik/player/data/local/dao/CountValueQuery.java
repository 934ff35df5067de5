/*
 * Runs a query on the program DAO's database and returns the first column of the first row as an
 * Integer.
 */
package com.telvivik.player.data.local.dao;

import android.database.Cursor;

import java.util.concurrent.Callable;

import androidx.room.RoomSQLiteQuery;

public final class CountValueQuery implements Callable {
    final RoomSQLiteQuery val$_statement;
    final ProgramDaoImpl this$0;

    public CountValueQuery(ProgramDaoImpl programDaoImpl, RoomSQLiteQuery roomSQLiteQuery) {
        this.this$0 = programDaoImpl;
        this.val$_statement = roomSQLiteQuery;
    }

    @Override
    public final Object call() {
        Cursor cursor = ProgramDaoImpl.getDb(this.this$0).query(this.val$_statement, null);
        try {
            // When the result has no rows, moveToFirst is false and the value is 0 rather than
            // null.
            return Integer.valueOf(cursor.moveToFirst() ? cursor.getInt(0) : 0);
        } finally {
            cursor.close();
            this.val$_statement.release();
        }
    }
}
