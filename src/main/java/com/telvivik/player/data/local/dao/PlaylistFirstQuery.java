/*
 * Reads the first row of a playlist query into a PlaylistEntity, or returns null when the result
 * is empty. Each call opens and closes its own cursor, while the query statement is released only
 * in finalize, so call() can be run more than once on one instance.
 */
package com.telvivik.player.data.local.dao;

import android.database.Cursor;

import com.telvivik.player.data.local.entity.PlaylistEntity;

import androidx.room.util.CursorUtil;
import androidx.room.RoomSQLiteQuery;
import java.util.concurrent.Callable;

public final class PlaylistFirstQuery implements Callable {
    final PlaylistDaoImpl this$0;
    final RoomSQLiteQuery val$_statement;

    public PlaylistFirstQuery(PlaylistDaoImpl playlistDaoImpl, RoomSQLiteQuery roomSQLiteQuery) {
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
        Long l2;
        // Stays null unless the lastUpdatedEpochSec column holds a value.
        Long lastUpdated = null;
        Cursor query = PlaylistDaoImpl.getDb(this.this$0).query(this.val$_statement, null);
        try {
            // Columns are resolved by name before the row is read; a result lacking any of them
            // throws before the move.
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
            PlaylistEntity playlistEntity = null;
            // Only the first row is read; any further rows are ignored.
            if (query.moveToFirst()) {
                long j = query.getLong(columnIndexOrThrow);
                String string7 = query.getString(columnIndexOrThrow2);
                String string8 = query.getString(columnIndexOrThrow3);
                String string9 = query.getString(columnIndexOrThrow4);
                // username, password, epgUrl and userAgent may be NULL and keep that as Java null;
                // id, name, type and url are read with no null check.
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
                // isActive and autoUpdate read as true for any nonzero value.
                boolean z = query.getInt(columnIndexOrThrow9) != 0;
                boolean z2 = query.getInt(columnIndexOrThrow10) != 0;
                // string5 and string6 take userAgent and epgUrl on both branches; the branch only
                // decides whether expiresAtEpochSec becomes null or a boxed Long.
                if (query.isNull(columnIndexOrThrow11)) {
                    string5 = string4;
                    string6 = string3;
                    l2 = null;
                } else {
                    string5 = string4;
                    string6 = string3;
                    l2 = Long.valueOf(query.getLong(columnIndexOrThrow11));
                }
                if (!query.isNull(columnIndexOrThrow12)) {
                    lastUpdated = Long.valueOf(query.getLong(columnIndexOrThrow12));
                }
                // epgUrl goes in as the seventh argument and userAgent as the eighth; isOneClick,
                // like the other flags, is true when nonzero.
                playlistEntity = new PlaylistEntity(j, string7, string8, string9, string, string2, string6, string5, z, z2, l2, lastUpdated, query.getInt(columnIndexOrThrow13) != 0);
            }
            return playlistEntity;
        } finally {
            // The cursor closes on every path, including when mapping throws, but the statement is
            // left open for later calls.
            query.close();
        }
    }

    @Override
    public final void finalize() {
        this.val$_statement.release();
    }
}
