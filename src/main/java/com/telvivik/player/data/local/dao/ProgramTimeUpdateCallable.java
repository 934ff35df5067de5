/*
 * Updates a recording's time window through the recording DAO's shared set-window statement. It
 * binds the start second, the stop second and the id, in that order, runs the update in a
 * transaction and returns Kotlin's Unit.
 */
package com.telvivik.player.data.local.dao;

import kotlin.Unit;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

public final class ProgramTimeUpdateCallable
implements Callable {
    final RecordingDaoImpl recordingDao;
    final long val$startSec;
    final long val$stopSec;
    final long val$id;

    public ProgramTimeUpdateCallable(RecordingDaoImpl recordingDao, long startSec, long stopSec, long id) {
        this.recordingDao = recordingDao;
        this.val$startSec = startSec;
        this.val$stopSec = stopSec;
        this.val$id = id;
    }

    @Override
    public final Object call() {
        // The argument positions must match the shared statement's SQL. Swapping startSec and
        // stopSec here would store a reversed window.
        SupportSQLiteStatement statementWrapper = RecordingDaoImpl.getPreparedStmtOfSetWindow(this.recordingDao).acquire();
        statementWrapper.bindLong(1, this.val$startSec);
        statementWrapper.bindLong(2, this.val$stopSec);
        statementWrapper.bindLong(3, this.val$id);
        try {
            RecordingDaoImpl.getDb(this.recordingDao).beginTransaction();
            try {
                statementWrapper.executeUpdateDelete();
                // Success is marked before endTransaction so the update commits. An exception
                // skips this step and the change rolls back, and the statement is still released
                // in the outer finally.
                RecordingDaoImpl.getDb(this.recordingDao).setTransactionSuccessful();
            } finally {
                RecordingDaoImpl.getDb(this.recordingDao).endTransaction();
            }
            Unit unit = Unit.INSTANCE;
            return unit;
        } finally {
            RecordingDaoImpl.getPreparedStmtOfSetWindow(this.recordingDao).release(statementWrapper);
        }
    }
}
