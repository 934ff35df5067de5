package com.telvivik.player.data.local.dao;

import app.database.StatementWrapper;
import util.Unit;

import java.util.concurrent.Callable;

/**
 * Runs the statement held by getPreparedStmtOfMarkExpiredScheduledMissed with one bound time,
 * bySec.
 */
public final class UpdateBySecCallable implements Callable<Unit> {
    final long val$bySec;
    final RecordingDaoImpl this$0;

    public UpdateBySecCallable(RecordingDaoImpl this$0, long bySec) {
        this.this$0 = this$0;
        this.val$bySec = bySec;
    }

    @Override // java.util.concurrent.Callable
    public Unit call() throws Exception {
        StatementWrapper _stmt = RecordingDaoImpl.getPreparedStmtOfMarkExpiredScheduledMissed(this.this$0).a();
        // The name of the field suggests bySec is in seconds, and the statement itself decides
        // which rows it changes.
        _stmt.bindLong(1, this.val$bySec);
        try {
            // The update commits only when x() runs after it; r() always ends the transaction.
            RecordingDaoImpl.getDb(this.this$0).c();
            try {
                _stmt.executeUpdateDelete();
                RecordingDaoImpl.getDb(this.this$0).x();
                return Unit.INSTANCE;
            } finally {
                RecordingDaoImpl.getDb(this.this$0).r();
            }
        } finally {
            RecordingDaoImpl.getPreparedStmtOfMarkExpiredScheduledMissed(this.this$0).d(_stmt);
        }
    }
}
