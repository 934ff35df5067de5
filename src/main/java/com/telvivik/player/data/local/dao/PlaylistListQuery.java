/*
 * Reads every row of a playlist query into a list of PlaylistEntity, in cursor order, returning an
 * empty list when there are no rows. Each call opens and closes its own cursor, while the
 * statement is released only in finalize, so the same instance can run the query repeatedly.
 */
package com.telvivik.player.data.local.dao;

import android.database.Cursor;

import com.telvivik.player.data.local.entity.PlaylistEntity;

import androidx.room.util.CursorUtil;
import java.util.ArrayList;
import java.util.concurrent.Callable;
import androidx.room.RoomSQLiteQuery;

public final class PlaylistListQuery implements Callable {
    final PlaylistDaoImpl this$0;
    final RoomSQLiteQuery val$_statement;

    public PlaylistListQuery(PlaylistDaoImpl playlistDaoImpl, RoomSQLiteQuery roomSQLiteQuery) {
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
            // All thirteen columns are looked up by name once, before the loop; a missing column
            // throws before any row is mapped.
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
            // Presized to the row count so the list does not grow during the loop.
            ArrayList arrayList = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                long j = query.getLong(columnIndexOrThrow);
                String string7 = query.getString(columnIndexOrThrow2);
                String string8 = query.getString(columnIndexOrThrow3);
                String string9 = query.getString(columnIndexOrThrow4);
                // username, password, epgUrl and userAgent keep SQL NULL as Java null; id, name,
                // type and url are taken as they come.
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
                // isActive and autoUpdate are integers where any nonzero value means true.
                boolean z = query.getInt(columnIndexOrThrow9) != 0;
                boolean z2 = query.getInt(columnIndexOrThrow10) != 0;
                // Both branches copy userAgent into string5; only the expiry value differs, null
                // or a boxed Long.
                if (query.isNull(columnIndexOrThrow11)) {
                    string5 = string4;
                    valueOf = null;
                } else {
                    string5 = string4;
                    valueOf = Long.valueOf(query.getLong(columnIndexOrThrow11));
                }
                // Both branches copy epgUrl into string6; lastUpdatedEpochSec becomes null or a
                // boxed Long.
                if (query.isNull(columnIndexOrThrow12)) {
                    string6 = string3;
                    valueOf2 = null;
                } else {
                    string6 = string3;
                    valueOf2 = Long.valueOf(query.getLong(columnIndexOrThrow12));
                }
                // epgUrl is passed seventh and userAgent eighth, then both flags, both times, and
                // isOneClick as nonzero-is-true.
                arrayList.add(new PlaylistEntity(j, string7, string8, string9, string, string2, string6, string5, z, z2, valueOf, valueOf2, query.getInt(columnIndexOrThrow13) != 0));
            }
            return arrayList;
        } finally {
            // The cursor closes even if mapping throws; the statement stays held for later calls.
            query.close();
        }
    }

    @Override
    public final void finalize() {
        this.val$_statement.release();
    }
}
