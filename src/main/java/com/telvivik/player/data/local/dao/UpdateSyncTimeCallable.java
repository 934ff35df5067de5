/*
 * Binds a nullable epoch-seconds value and a playlist id to the DAO's shared set-expiry statement,
 * runs it inside a transaction, and returns Unit.
 */
package com.telvivik.player.data.local.dao;

import java.util.concurrent.Callable;

import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.Unit;

public final class UpdateSyncTimeCallable implements Callable {
    final PlaylistDaoImpl this$0;
    final Long val$epochSec;
    final long val$id;

    public UpdateSyncTimeCallable(PlaylistDaoImpl playlistDaoImpl, Long epochSec, long id) {
        this.this$0 = playlistDaoImpl;
        this.val$epochSec = epochSec;
        this.val$id = id;
    }

    @Override
    public final Object call() {
        // The shared statement is released in the outer finally, so it returns to the DAO for the
        // next call.
        SupportSQLiteStatement statementWrapperAcquire = PlaylistDaoImpl.getPreparedStmtOfSetExpiry(this.this$0).acquire();
        Long l = this.val$epochSec;
        // A null epochSec is bound as SQL NULL, which clears the stored value instead of writing
        // 0.
        if (l == null) {
            statementWrapperAcquire.bindNull(1);
        } else {
            statementWrapperAcquire.bindLong(1, l);
        }
        // Position 2 is the playlist id.
        statementWrapperAcquire.bindLong(2, this.val$id);
        try {
            PlaylistDaoImpl.getDb(this.this$0).beginTransaction();
            try {
                statementWrapperAcquire.executeUpdateDelete();
                // The update commits only when this line is reached. An exception from the update
                // skips it, and the update is rolled back.
                PlaylistDaoImpl.getDb(this.this$0).setTransactionSuccessful();
                return Unit.INSTANCE;
            } finally {
                PlaylistDaoImpl.getDb(this.this$0).endTransaction();
            }
        } finally {
            PlaylistDaoImpl.getPreparedStmtOfSetExpiry(this.this$0).release(statementWrapperAcquire);
        }
    }
}
