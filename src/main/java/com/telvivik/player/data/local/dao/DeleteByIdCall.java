/*
 * Runs RecordingDaoImpl's shared delete statement for one bound id inside a transaction, and
 * releases the statement whatever the outcome.
 */
package com.telvivik.player.data.local.dao;

import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.Unit;

import java.util.concurrent.Callable;

public final class DeleteByIdCall implements Callable {
    final RecordingDaoImpl dao;
    final long id;

    public DeleteByIdCall(RecordingDaoImpl dao, long id) {
        this.dao = dao;
        this.id = id;
    }

    @Override
    public final Object call() {
        SupportSQLiteStatement stmt = RecordingDaoImpl.getPreparedStmtOfDelete(dao).acquire();
        stmt.bindLong(1, id);
        try {
            RecordingDaoImpl.getDb(dao).beginTransaction();
            try {
                // An id that matches no row is not an error: zero rows change, the transaction
                // still commits and the caller still gets Unit.
                stmt.executeUpdateDelete();
                RecordingDaoImpl.getDb(dao).setTransactionSuccessful();
            } finally {
                RecordingDaoImpl.getDb(dao).endTransaction();
            }
        } finally {
            RecordingDaoImpl.getPreparedStmtOfDelete(dao).release(stmt);
        }
        return Unit.INSTANCE;
    }
}
