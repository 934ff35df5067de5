/*
 * Runs RecordingDaoImpl's shared mark-active-as-failed statement inside a transaction, with a
 * fixed reason text bound as its only parameter, and returns Unit.
 */
package com.telvivik.player.data.local.dao;

import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.Unit;

import java.util.concurrent.Callable;

public final class MarkRecordingInterruptedCall implements Callable {
    final RecordingDaoImpl dao;
    final String reason;

    public MarkRecordingInterruptedCall(RecordingDaoImpl dao) {
        this.dao = dao;
        // The reason is fixed at construction, so every run writes the same text, and the
        // constructor takes no other input.
        this.reason = "Recording interrupted";
    }

    @Override
    public final Object call() {
        SupportSQLiteStatement stmt = RecordingDaoImpl.getPreparedStmtOfMarkActiveAsFailed(dao).acquire();
        stmt.bindString(1, reason);
        try {
            RecordingDaoImpl.getDb(dao).beginTransaction();
            try {
                stmt.executeUpdateDelete();
                RecordingDaoImpl.getDb(dao).setTransactionSuccessful();
            } finally {
                RecordingDaoImpl.getDb(dao).endTransaction();
            }
        } finally {
            // The statement is released in the outer finally even when the update fails.
            RecordingDaoImpl.getPreparedStmtOfMarkActiveAsFailed(dao).release(stmt);
        }
        return Unit.INSTANCE;
    }
}
