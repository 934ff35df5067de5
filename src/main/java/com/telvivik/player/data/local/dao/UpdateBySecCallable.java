/*
 * Runs the DAO's shared prepared statement with one time bound, inside a write transaction,
 * returning Unit. The statement is acquired and bound before the transaction and released after
 * it.
 */
package com.telvivik.player.data.local.dao;

import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.Unit;

import java.util.concurrent.Callable;

public final class UpdateBySecCallable implements Callable<Unit> {
    /**
     * Bound as parameter 1, the statement's only argument here.
     */
    final long val$bySec;
    final RecordingDaoImpl this$0;

    public UpdateBySecCallable(RecordingDaoImpl this$0, long bySec) {
        this.this$0 = this$0;
        this.val$bySec = bySec;
    }

    @Override // java.util.concurrent.Callable
    public Unit call() throws Exception {
        // Acquire and bind happen outside the try, so a failure here skips both the transaction
        // and the release.
        SupportSQLiteStatement _stmt = RecordingDaoImpl.getPreparedStmtOfMarkExpiredScheduledMissed(this.this$0).acquire();
        _stmt.bindLong(1, this.val$bySec);
        try {
            RecordingDaoImpl.getDb(this.this$0).beginTransaction();
            try {
                // If this throws, setTransactionSuccessful is skipped and endTransaction rolls the
                // change back.
                _stmt.executeUpdateDelete();
                RecordingDaoImpl.getDb(this.this$0).setTransactionSuccessful();
                return Unit.INSTANCE;
            } finally {
                RecordingDaoImpl.getDb(this.this$0).endTransaction();
            }
        } finally {
            // Returns the shared statement to the DAO for reuse on both success and failure.
            RecordingDaoImpl.getPreparedStmtOfMarkExpiredScheduledMissed(this.this$0).release(_stmt);
        }
    }
}
