/*
 * Turns each row of a prepared query into a LockedCategoryKey built from a long and a String,
 * returning them as a list. Unlike the readers that look columns up by name, it reads by position,
 * so the SELECT's column order is part of its contract. Each call closes its cursor, while the
 * query itself is left acquired.
 */
package com.telvivik.player.data.local.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class IdNameListQuery2 implements Callable<List<LockedCategoryKey>> {
    final CategoryDaoImpl owner;
    final RoomSQLiteQuery statement;

    public IdNameListQuery2(CategoryDaoImpl owner, RoomSQLiteQuery statement) {
        this.owner = owner;
        this.statement = statement;
    }

    @Override // java.util.concurrent.Callable
    public final List<LockedCategoryKey> call() {
        Cursor cursorQuery = CategoryDaoImpl.getDatabase(this.owner).query(this.statement, null);
        try {
            ArrayList arrayList = new ArrayList(cursorQuery.getCount());
            while (cursorQuery.moveToNext()) {
                // Column 0 must hold the long and column 1 the string; reordering the SELECT would
                // mix up the values or make the reads fail.
                arrayList.add(new LockedCategoryKey(cursorQuery.getLong(0), cursorQuery.getString(1)));
            }
            return arrayList;
        } finally {
            cursorQuery.close();
        }
    }

    // The statement is released when this callable is collected, so repeated calls can reuse it.
    @Override
    public final void finalize() {
        this.statement.release();
    }
}
