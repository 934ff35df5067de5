/*
 * Binds true as 1 to argument 1 and the given id to argument 2. It then runs PlaylistDaoImpl's
 * shared prepared statement inside a transaction and hands the statement back afterwards.
 */
package com.telvivik.player.data.local.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import kotlin.Unit;

import java.util.concurrent.Callable;

public final class FavoriteToggleCallable implements Callable<Unit> {
    private final boolean value;

    private final long id;

    final PlaylistDaoImpl this$0;

    public FavoriteToggleCallable(final PlaylistDaoImpl dao, final long id) {
        this.this$0 = dao;
        // The flag is fixed to true in the constructor, so every instance binds 1.
        this.value = true;
        this.id = id;
    }

    @Override
    public Unit call() {
        final SupportSQLiteStatement _stmt = PlaylistDaoImpl.getPreparedStmtOfSetOneClick(this.this$0).acquire();
        final int _argIndex = 1;
        final int _tmp;
        _tmp = this.value ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
        _stmt.bindLong(2, this.id);
        // The outer finally returns the statement even if the transaction throws.
        // setTransactionSuccessful runs only after the update succeeds, so on a failure
        // endTransaction rolls back.
        try {
            PlaylistDaoImpl.getDb(this.this$0).beginTransaction();
            try {
                _stmt.executeUpdateDelete();
                PlaylistDaoImpl.getDb(this.this$0).setTransactionSuccessful();
            } finally {
                PlaylistDaoImpl.getDb(this.this$0).endTransaction();
            }
            return Unit.INSTANCE;
        } finally {
            PlaylistDaoImpl.getPreparedStmtOfSetOneClick(this.this$0).release(_stmt);
        }
    }
}
