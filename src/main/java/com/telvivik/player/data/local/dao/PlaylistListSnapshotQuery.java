/*
 * Maps every row of a playlist query into a list of PlaylistEntity, in cursor order, or an empty
 * list for an empty result. A fresh cursor is opened and closed on each call, while the statement
 * is released only in finalize, so one instance serves repeated calls.
 */
package com.telvivik.player.data.local.dao;

import android.database.Cursor;

import com.telvivik.player.data.local.entity.PlaylistEntity;

import androidx.room.util.CursorUtil;
import java.util.ArrayList;
import java.util.concurrent.Callable;
import androidx.room.RoomSQLiteQuery;

public final class PlaylistListSnapshotQuery implements Callable {
    final PlaylistDaoImpl this$0;
    final RoomSQLiteQuery val$_statement;

    public PlaylistListSnapshotQuery(PlaylistDaoImpl playlistDaoImpl, RoomSQLiteQuery roomSQLiteQuery) {
        this.this$0 = playlistDaoImpl;
        this.val$_statement = roomSQLiteQuery;
    }

    @Override
    public final Object call() {
        String string;
        String string2;
        String string3;
        String string4;
        String string5;
        String string6;
        Long valueOf;
        Long valueOf2;
        Cursor query = PlaylistDaoImpl.getDb(this.this$0).query(this.val$_statement, null);
        try {
            // Column positions are found by name once; a result missing one of the thirteen names
            // throws before the first row.
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "id");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "name");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "type");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "url");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "username");
            int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "password");
            int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "epgUrl");
            int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "userAgent");
            int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query, "isActive");
            int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(query, "autoUpdate");
            int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(query, "expiresAtEpochSec");
            int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(query, "lastUpdatedEpochSec");
            int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(query, "isOneClick");
            // The list starts at the cursor's row count, avoiding growth while rows are added.
            ArrayList arrayList = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                long j = query.getLong(columnIndexOrThrow);
                String string7 = query.getString(columnIndexOrThrow2);
                String string8 = query.getString(columnIndexOrThrow3);
                String string9 = query.getString(columnIndexOrThrow4);
                // The four optional text columns, username, password, epgUrl and userAgent, turn
                // SQL NULL into Java null; the other text columns are read directly.
                if (query.isNull(columnIndexOrThrow5)) {
                    string = null;
                } else {
                    string = query.getString(columnIndexOrThrow5);
                }
                if (query.isNull(columnIndexOrThrow6)) {
                    string2 = null;
                } else {
                    string2 = query.getString(columnIndexOrThrow6);
                }
                if (query.isNull(columnIndexOrThrow7)) {
                    string3 = null;
                } else {
                    string3 = query.getString(columnIndexOrThrow7);
                }
                if (query.isNull(columnIndexOrThrow8)) {
                    string4 = null;
                } else {
                    string4 = query.getString(columnIndexOrThrow8);
                }
                // Any nonzero integer in isActive or autoUpdate is read as true.
                boolean z = query.getInt(columnIndexOrThrow9) != 0;
                boolean z2 = query.getInt(columnIndexOrThrow10) != 0;
                // string5 always receives userAgent; the branch only picks null or a boxed Long
                // for expiresAtEpochSec.
                if (query.isNull(columnIndexOrThrow11)) {
                    string5 = string4;
                    valueOf = null;
                } else {
                    string5 = string4;
                    valueOf = Long.valueOf(query.getLong(columnIndexOrThrow11));
                }
                // string6 always receives epgUrl; the branch only picks null or a boxed Long for
                // lastUpdatedEpochSec.
                if (query.isNull(columnIndexOrThrow12)) {
                    string6 = string3;
                    valueOf2 = null;
                } else {
                    string6 = string3;
                    valueOf2 = Long.valueOf(query.getLong(columnIndexOrThrow12));
                }
                // Argument order puts epgUrl seventh and userAgent eighth; isOneClick is true for
                // any nonzero value.
                arrayList.add(new PlaylistEntity(j, string7, string8, string9, string, string2, string6, string5, z, z2, valueOf, valueOf2, query.getInt(columnIndexOrThrow13) != 0));
            }
            return arrayList;
        } finally {
            // Only the cursor is closed here, on every path; the statement is kept for further
            // calls.
            query.close();
        }
    }

    @Override
    public final void finalize() {
        this.val$_statement.release();
    }
}
