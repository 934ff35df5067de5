package com.telvivik.player.data.local.dao;

import app.database.StatementWrapper;
import util.Unit;

import java.util.concurrent.Callable;

/**
 * Stores a recording's resume position through the prepared statement held by
 * getPreparedStmtOfSetResumePosition.
 */
public final class UpdatePositionCallable implements Callable<Unit> {
    final long val$id;
    final long val$positionMs;
    final RecordingDaoImpl this$0;

    /**
     * The constructor takes positionMs before id, and the binds use that order: position at 1, id
     * at 2.
     */
    public UpdatePositionCallable(RecordingDaoImpl this$0, long positionMs, long id) {
        this.this$0 = this$0;
        this.val$positionMs = positionMs;
        this.val$id = id;
    }

    @Override // java.util.concurrent.Callable
    public Unit call() throws Exception {
        StatementWrapper _stmt = RecordingDaoImpl.getPreparedStmtOfSetResumePosition(this.this$0).a();
        _stmt.bindLong(1, this.val$positionMs);
        _stmt.bindLong(2, this.val$id);
        try {
            // x() runs only after a successful update, and r() always runs afterwards in the
            // finally.
            RecordingDaoImpl.getDb(this.this$0).c();
            try {
                _stmt.executeUpdateDelete();
                RecordingDaoImpl.getDb(this.this$0).x();
                return Unit.INSTANCE;
            } finally {
                RecordingDaoImpl.getDb(this.this$0).r();
            }
        } finally {
            RecordingDaoImpl.getPreparedStmtOfSetResumePosition(this.this$0).d(_stmt);
        }
    }
}
