/*
 * Maps the first column of every row of a bound Room query into a list of Strings.
 */
package com.telvivik.player.data.local.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class StringListCallable implements Callable {
    final ChannelDaoImpl dao;

    final RoomSQLiteQuery statement;

    public StringListCallable(ChannelDaoImpl channelDaoImpl, RoomSQLiteQuery roomSQLiteQuery) {
        this.dao = channelDaoImpl;
        this.statement = roomSQLiteQuery;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        Cursor queryNoExtras = ChannelDaoImpl.getDatabase(this.dao).query(this.statement, null);
        try {
            ArrayList arrayList = new ArrayList(queryNoExtras.getCount());
            while (queryNoExtras.moveToNext()) {
                // Column 0 is read by position, so the SELECT must put the wanted text first.
                arrayList.add(queryNoExtras.getString(0));
            }
            return arrayList;
        } finally {
            queryNoExtras.close();
        }
    }

    @Override // java.lang.Object
    public final void finalize() {
        this.statement.release();
    }
}
