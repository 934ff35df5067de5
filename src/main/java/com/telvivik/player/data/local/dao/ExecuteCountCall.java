/*
 * Runs RecordingDaoImpl's shared delete-failed statement with no parameters inside a transaction.
 * It returns the affected row count and releases the statement whether or not the run succeeds.
 */
package com.telvivik.player.data.local.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

public final class ExecuteCountCall implements Callable {
    final RecordingDaoImpl dao;

    public ExecuteCountCall(RecordingDaoImpl dao) {
        this.dao = dao;
    }

    @Override
    public final Object call() {
        SupportSQLiteStatement stmt = RecordingDaoImpl.getPreparedStmtOfDeleteFailed(dao).acquire();
        try {
            RecordingDaoImpl.getDb(dao).beginTransaction();
            try {
                // The int count is boxed to Integer so it can be returned as Object. A count of
                // zero means no row matched.
                Integer result = stmt.executeUpdateDelete();
                RecordingDaoImpl.getDb(dao).setTransactionSuccessful();
                return result;
            } finally {
                RecordingDaoImpl.getDb(dao).endTransaction();
            }
        } finally {
            RecordingDaoImpl.getPreparedStmtOfDeleteFailed(dao).release(stmt);
        }
    }
}
