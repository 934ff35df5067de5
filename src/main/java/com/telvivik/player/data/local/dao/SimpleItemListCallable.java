package com.telvivik.player.data.local.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * Reads rows of (string, nullable string, int) into CategoryRowItem objects.
 * The query is released when this callable is finalized, so it can be re-run by an observer.
 */
public final class SimpleItemListCallable implements Callable {
    final ChannelDaoImpl dao;
    final RoomSQLiteQuery statement;

    public SimpleItemListCallable(ChannelDaoImpl channelDaoImpl, RoomSQLiteQuery queryStatement) {
        this.dao = channelDaoImpl;
        this.statement = queryStatement;
    }

    @Override
    public final Object call() {
        Cursor query = ChannelDaoImpl.getDatabase(this.dao).query(this.statement, null);
        try {
            // Columns are read by position, so the query must select them in order: string,
            // nullable string, int.
            ArrayList arrayList = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                String string = query.getString(0);
                String str = null;
                if (!query.isNull(1)) {
                    str = query.getString(1);
                }
                arrayList.add(new DerivedCategoryRow(string, str, query.getInt(2)));
            }
            return arrayList;
        } finally {
            // Only the cursor is closed here; the query stays usable for later calls.
            query.close();
        }
    }

    @Override
    public final void finalize() {
        // Release happens on finalize rather than after each call, so call may run repeatedly.
        this.statement.release();
    }
}
