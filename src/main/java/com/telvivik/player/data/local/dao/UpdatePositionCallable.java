/*
 * Runs the recording DAO's shared resume-position statement with a position and an id inside a
 * transaction, returning Unit. The statement is acquired and bound first, executed in the
 * transaction, and released in an outer finally.
 */
package com.telvivik.player.data.local.dao;

import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.Unit;

import java.util.concurrent.Callable;

public final class UpdatePositionCallable implements Callable<Unit> {
    final long val$id;
    final long val$positionMs;
    final RecordingDaoImpl this$0;

    /**
     * Arguments arrive as (positionMs, id) and are bound in that same order, so swapping them at a
     * call site would write the id as a position.
     */
    public UpdatePositionCallable(RecordingDaoImpl this$0, long positionMs, long id) {
        this.this$0 = this$0;
        this.val$positionMs = positionMs;
        this.val$id = id;
    }

    @Override // java.util.concurrent.Callable
    public Unit call() throws Exception {
        SupportSQLiteStatement _stmt = RecordingDaoImpl.getPreparedStmtOfSetResumePosition(this.this$0).acquire();
        // positionMs goes to parameter 1 and id to parameter 2; the statement's SQL must use that
        // placeholder order.
        _stmt.bindLong(1, this.val$positionMs);
        _stmt.bindLong(2, this.val$id);
        try {
            RecordingDaoImpl.getDb(this.this$0).beginTransaction();
            try {
                // On an exception the transaction is not marked successful, so endTransaction
                // rolls it back.
                _stmt.executeUpdateDelete();
                RecordingDaoImpl.getDb(this.this$0).setTransactionSuccessful();
                return Unit.INSTANCE;
            } finally {
                RecordingDaoImpl.getDb(this.this$0).endTransaction();
            }
        } finally {
            // Releasing in finally hands the shared statement back even after a failed update.
            RecordingDaoImpl.getPreparedStmtOfSetResumePosition(this.this$0).release(_stmt);
        }
    }
}
