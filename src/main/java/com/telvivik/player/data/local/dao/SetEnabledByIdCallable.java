/*
 * Sets the enabled flag of one playlist through the DAO's shared prepared statement, inside a
 * transaction, and returns Unit.
 */
package com.telvivik.player.data.local.dao;

import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.Unit;

import java.util.concurrent.Callable;

public final class SetEnabledByIdCallable implements Callable {
    final PlaylistDaoImpl dao;

    final boolean enabled;

    final long id;

    public SetEnabledByIdCallable(PlaylistDaoImpl playlistDaoImpl, boolean z, long j) {
        this.dao = playlistDaoImpl;
        this.enabled = z;
        this.id = j;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        SupportSQLiteStatement acquire = PlaylistDaoImpl.getPreparedStmtOfSetEnabled(this.dao).acquire();
        // SQLite has no boolean type, so true is bound as 1 and false as 0 at index 1, with the
        // playlist id at index 2.
        acquire.bindLong(1, this.enabled ? 1L : 0L);
        acquire.bindLong(2, this.id);
        try {
            PlaylistDaoImpl.getDb(this.dao).beginTransaction();
            try {
                acquire.executeUpdateDelete();
                PlaylistDaoImpl.getDb(this.dao).setTransactionSuccessful();
                return Unit.INSTANCE;
            } finally {
                PlaylistDaoImpl.getDb(this.dao).endTransaction();
            }
        } finally {
            // The outer finally hands the statement back to its shared slot even when the update
            // or the transaction throws, so the next caller can acquire it.
            PlaylistDaoImpl.getPreparedStmtOfSetEnabled(this.dao).release(acquire);
        }
    }
}
