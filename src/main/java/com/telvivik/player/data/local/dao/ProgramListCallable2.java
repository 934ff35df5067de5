/*
 * Runs a prepared programme query and turns every row into a ProgramEntity, in the order the
 * cursor returns them. An empty result gives an empty list. The cursor is closed and the query
 * released whether mapping succeeds or throws.
 */
package com.telvivik.player.data.local.dao;

import android.database.Cursor;

import com.telvivik.player.data.local.entity.ProgramEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ProgramListCallable2 implements Callable<List<ProgramEntity>> {
    final RoomSQLiteQuery val$_statement;
    final ProgramDaoImpl programDao;

    public ProgramListCallable2(ProgramDaoImpl programDao, RoomSQLiteQuery roomSQLiteQuery) {
        this.programDao = programDao;
        this.val$_statement = roomSQLiteQuery;
    }

    @Override
    public List<ProgramEntity> call(){
        Cursor query = ProgramDaoImpl.getDb(programDao).query(val$_statement, null);
        try {
            int columnIndexOrThrow = CursorUtil.getColumnIndex(query, "id");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndex(query, "playlistId");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndex(query, "epgChannelId");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndex(query, "title");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndex(query, "description");
            int columnIndexOrThrow6 = CursorUtil.getColumnIndex(query, "startEpochSec");
            int columnIndexOrThrow7 = CursorUtil.getColumnIndex(query, "stopEpochSec");
            // Sized to the row count up front, so adding the rows never has to grow the backing
            // array.
            ArrayList<ProgramEntity> arrayList = new ArrayList<>(query.getCount());
            // The cursor starts before the first row, so moveToNext visits each row exactly once
            // and stops after the last.
            while (query.moveToNext()) {
                long j = query.getLong(columnIndexOrThrow);
                long j2 = query.getLong(columnIndexOrThrow2);
                String string = query.getString(columnIndexOrThrow3);
                String string2 = query.getString(columnIndexOrThrow4);
                // description is the only column mapped as nullable. The others are read directly,
                // in the order of the ProgramEntity constructor's arguments.
                arrayList.add(new ProgramEntity(j, j2, string, string2, query.isNull(columnIndexOrThrow5) ? null : query.getString(columnIndexOrThrow5), query.getLong(columnIndexOrThrow6), query.getLong(columnIndexOrThrow7)));
            }
            return arrayList;
        } finally {
            // The cursor is closed before the query goes back to Room's pool, in the same order as
            // the other callables.
            query.close();
            val$_statement.release();
        }
    }
}
