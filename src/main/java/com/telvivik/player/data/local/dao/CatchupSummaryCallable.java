/*
 * Maps the single row of the catch-up summary query to a CatchupSummaryRow every time the
 * observing flow runs it again, reading column 0 as the channel count and column 1 as the longest
 * archive.
 */
package com.telvivik.player.data.local.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;

import java.util.concurrent.Callable;

/** Reads the catch-up summary row (channel count and longest archive); kept for the flow's lifetime. */
public final class CatchupSummaryCallable implements Callable<CatchupSummaryRow> {
    private final ChannelDaoImpl dao;
    private final RoomSQLiteQuery statement;

    public CatchupSummaryCallable(ChannelDaoImpl dao, RoomSQLiteQuery statement) {
        this.dao = dao;
        this.statement = statement;
    }

    @Override
    public CatchupSummaryRow call() {
        Cursor cursor = ChannelDaoImpl.getDatabase(dao).query(statement, null);
        try {
            // COUNT(*) without GROUP BY always gives exactly one row, so the (0, 0) fallback
            // covers only a cursor that has no row at all.
            return cursor.moveToFirst() ? new CatchupSummaryRow(cursor.getInt(0), cursor.getInt(1)) : new CatchupSummaryRow(0, 0);
        } finally {
            cursor.close();
        }
    }

    @Override
    protected void finalize() {
        statement.release();
    }
}
