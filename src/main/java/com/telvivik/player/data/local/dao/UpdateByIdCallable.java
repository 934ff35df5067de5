/*
 * Runs the DAO's shared set-active statement for one playlist id inside a transaction and returns
 * Unit.
 */
package com.telvivik.player.data.local.dao;

import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.Unit;

import java.util.concurrent.Callable;

public final class UpdateByIdCallable implements Callable {
    final PlaylistDaoImpl dao;

    final long id;

    public UpdateByIdCallable(PlaylistDaoImpl playlistDaoImpl, long j) {
        this.dao = playlistDaoImpl;
        this.id = j;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        SupportSQLiteStatement acquire = PlaylistDaoImpl.getPreparedStmtOfSetActive(this.dao).acquire();
        acquire.bindLong(1, this.id);
        try {
            // The statement is acquired and bound before the transaction begins; if the update
            // throws, setTransactionSuccessful is skipped and endTransaction rolls the change
            // back.
            PlaylistDaoImpl.getDb(this.dao).beginTransaction();
            try {
                acquire.executeUpdateDelete();
                PlaylistDaoImpl.getDb(this.dao).setTransactionSuccessful();
                return Unit.INSTANCE;
            } finally {
                PlaylistDaoImpl.getDb(this.dao).endTransaction();
            }
        } finally {
            // Returns the statement to its shared slot on every path, including a failed update.
            PlaylistDaoImpl.getPreparedStmtOfSetActive(this.dao).release(acquire);
        }
    }
}
