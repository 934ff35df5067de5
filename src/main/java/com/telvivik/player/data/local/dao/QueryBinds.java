/*
 * Static helpers that pair one bind on a pooled RoomSQLiteQuery with a new CancellationSignal from
 * DBUtil. The two overloads differ only in binding a long or a String at the given index.
 */
package com.telvivik.player.data.local.dao;

import android.os.CancellationSignal;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

/**
 * Binds the last argument of a pooled query and hands out the cancellation signal for its read,
 * as the DAO implementations do before each cancellable query.
 */
public final class QueryBinds {
    private QueryBinds() {
    }

    public static CancellationSignal bind(RoomSQLiteQuery query, int index, long value) {
        query.bindLong(index, value);
        return DBUtil.createCancellationSignal();
    }

    public static CancellationSignal bind(RoomSQLiteQuery query, int index, String value) {
        query.bindString(index, value);
        return DBUtil.createCancellationSignal();
    }
}
