/*
 * Rewrites the stream URL base of a recording DAO's rows: it binds the new base, the old base and
 * the pid, then runs the shared rewrite statement in a transaction. It returns the number of rows
 * changed.
 */
package com.telvivik.player.data.local.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

public final class RebaseUrlUpdateCallable
implements Callable {
    final RecordingDaoImpl recordingDao;
    final String val$newBase;
    final String val$oldBase;
    final long val$pid;

    public RebaseUrlUpdateCallable(RecordingDaoImpl recordingDao, String newBase, String oldBase, long pid) {
        this.recordingDao = recordingDao;
        this.val$newBase = newBase;
        this.val$oldBase = oldBase;
        this.val$pid = pid;
    }

    @Override
    public final Object call() {
        SupportSQLiteStatement statementWrapper = RecordingDaoImpl.getPreparedStmtOfRewriteStreamUrlBase(this.recordingDao).acquire();
        statementWrapper.bindString(1, this.val$newBase);
        statementWrapper.bindString(2, this.val$oldBase);
        statementWrapper.bindLong(3, this.val$pid);
        // oldBase is bound at positions 2, 4 and 5, so the statement's SQL uses it three times.
        // The binding order must follow the placeholders exactly.
        statementWrapper.bindString(4, this.val$oldBase);
        statementWrapper.bindString(5, this.val$oldBase);
        try {
            RecordingDaoImpl.getDb(this.recordingDao).beginTransaction();
            try {
                // executeUpdateDelete's int count is boxed to an Integer. If nothing matches, the
                // count is 0.
                Integer updated = statementWrapper.executeUpdateDelete();
                RecordingDaoImpl.getDb(this.recordingDao).setTransactionSuccessful();
                // Returning inside the try still runs endTransaction, and then the release below,
                // so the count reaches the caller only after the commit.
                return updated;
            } finally {
                RecordingDaoImpl.getDb(this.recordingDao).endTransaction();
            }
        } finally {
            RecordingDaoImpl.getPreparedStmtOfRewriteStreamUrlBase(this.recordingDao).release(statementWrapper);
        }
    }
}
