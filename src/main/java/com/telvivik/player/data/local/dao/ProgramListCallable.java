/*
 * Runs a bound Room query once and turns each row into a ProgramEntity, returning them as a list.
 * Columns are resolved by name before the loop, then each row is read into the seven constructor
 * arguments. The finally block closes the cursor and releases the pooled query, even when a row
 * fails to map.
 */
package com.telvivik.player.data.local.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;

import com.telvivik.player.data.local.entity.ProgramEntity;
import androidx.room.util.CursorUtil;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class ProgramListCallable implements Callable {
    final ProgramDaoImpl dao;

    final RoomSQLiteQuery statement;

    public ProgramListCallable(ProgramDaoImpl programDaoImpl, RoomSQLiteQuery roomSQLiteQuery) {
        this.dao = programDaoImpl;
        this.statement = roomSQLiteQuery;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        Cursor queryNoExtras = ProgramDaoImpl.getDb(this.dao).query(this.statement, null);
        try {
            // All seven of these names must be in the result, or the lookup throws before any row
            // is read.
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(queryNoExtras, "id");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(queryNoExtras, "playlistId");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(queryNoExtras, "epgChannelId");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(queryNoExtras, "title");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(queryNoExtras, "description");
            int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(queryNoExtras, "startEpochSec");
            int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(queryNoExtras, "stopEpochSec");
            ArrayList arrayList = new ArrayList(queryNoExtras.getCount());
            while (queryNoExtras.moveToNext()) {
                long j = queryNoExtras.getLong(columnIndexOrThrow);
                long j2 = queryNoExtras.getLong(columnIndexOrThrow2);
                String string = queryNoExtras.getString(columnIndexOrThrow3);
                String string2 = queryNoExtras.getString(columnIndexOrThrow4);
                // Only description is checked for NULL; epgChannelId and title are read with plain
                // getString.
                String string3 = queryNoExtras.isNull(columnIndexOrThrow5) ? null : queryNoExtras.getString(columnIndexOrThrow5);
                // startEpochSec and stopEpochSec are read inline as longs and passed as the last
                // two constructor arguments.
                arrayList.add(new ProgramEntity(j, j2, string, string2, string3, queryNoExtras.getLong(columnIndexOrThrow6), queryNoExtras.getLong(columnIndexOrThrow7)));
            }
            return arrayList;
        } finally {
            queryNoExtras.close();
            this.statement.release();
        }
    }
}
