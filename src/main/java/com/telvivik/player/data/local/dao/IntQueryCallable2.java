/*
 * Runs a single-value query for the playlist DAO and returns the first column of the first row, or
 * 0 when no row comes back.
 */
package com.telvivik.player.data.local.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.RoomSQLiteQuery;

import java.util.concurrent.Callable;

public final class IntQueryCallable2 implements Callable<Integer> {
    final PlaylistDaoImpl this$0;
    final RoomSQLiteQuery val$_statement;

    public IntQueryCallable2(PlaylistDaoImpl playlistDaoImpl, RoomSQLiteQuery statement) {
        this.this$0 = playlistDaoImpl;
        this.val$_statement = statement;
    }

    @Override // java.util.concurrent.Callable
    public final Integer call() {
        Cursor query = PlaylistDaoImpl.getDb(this.this$0).query(this.val$_statement, (CancellationSignal) null);
        try {
            return Integer.valueOf(query.moveToFirst() ? query.getInt(0) : 0);
        } finally {
            query.close();
            // Releasing after the cursor closes makes each instance one-shot.
            this.val$_statement.release();
        }
    }
}
