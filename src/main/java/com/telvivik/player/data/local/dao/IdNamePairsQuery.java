/*
 * Runs a prepared query on the category DAO's database and collects every row as a
 * LockedCategoryKey built from a long and a string. The list is empty when nothing matches.
 */
package com.telvivik.player.data.local.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class IdNamePairsQuery implements Callable {

    final CategoryDaoImpl dao;

    final RoomSQLiteQuery statement;

    public IdNamePairsQuery(CategoryDaoImpl categorydaoimpl, RoomSQLiteQuery sqlquery) {
        dao = categorydaoimpl;
        statement = sqlquery;
    }

    @Override
    public final Object call() {
        Cursor cursor = CategoryDaoImpl.getDatabase(dao).query(statement, null);
        List list;
        try {
            list = new ArrayList(cursor.getCount());
            // Columns are read by position, so the query must select the long value first and the
            // string second.
            for (; cursor.moveToNext(); list.add(new LockedCategoryKey(cursor.getLong(0), cursor.getString(1)))) { }
        } finally {
            cursor.close();
            statement.release();
        }
        return list;
    }
}
