/*
 * Runs a bound Room query once and returns a list of UidName pairs built from the first two
 * columns of each row, read by position.
 */
package com.telvivik.player.data.local.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class StringPairListCallable implements Callable {
    final ChannelDaoImpl dao;

    final RoomSQLiteQuery statement;

    public StringPairListCallable(ChannelDaoImpl channelDaoImpl, RoomSQLiteQuery roomSQLiteQuery) {
        this.dao = channelDaoImpl;
        this.statement = roomSQLiteQuery;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        Cursor queryNoExtras = ChannelDaoImpl.getDatabase(this.dao).query(this.statement, null);
        try {
            ArrayList arrayList = new ArrayList(queryNoExtras.getCount());
            while (queryNoExtras.moveToNext()) {
                String string = queryNoExtras.getString(0);

                // Neither column is checked for NULL; column 0 goes first into UidName and column
                // 1 second.
                arrayList.add(new UidName(string, queryNoExtras.getString(1)));
            }
            return arrayList;
        } finally {
            queryNoExtras.close();
            // The query is released after this single use, so this instance cannot run it again.
            this.statement.release();
        }
    }
}
