/*
 * Acquires the DAO's shared clear-all statement, runs it inside a transaction and returns Unit for
 * Kotlin callers. The transaction ends before the statement goes back to its shared holder.
 */
package com.telvivik.player.data.local.dao;

import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.Unit;

import java.util.concurrent.Callable;

/**
 * Runs the DAO's clear-all statement in a transaction.
 */
public final class ClearTransactionCallable implements Callable {
    final ProgramDaoImpl dao;

    public ClearTransactionCallable(ProgramDaoImpl programDaoImpl) {
        this.dao = programDaoImpl;
    }

    @Override
    public final Object call() {
        // Acquiring the statement first means the same compiled statement is reused across calls
        // rather than compiled again.
        SupportSQLiteStatement acquire = ProgramDaoImpl.getPreparedStmtOfClearAll(this.dao).acquire();
        try {
            ProgramDaoImpl.getDb(this.dao).beginTransaction();
            try {
                acquire.executeUpdateDelete();
                // The transaction is committed only after the delete succeeds. If it throws,
                // endTransaction rolls the delete back.
                ProgramDaoImpl.getDb(this.dao).setTransactionSuccessful();
                return Unit.INSTANCE;
            } finally {
                ProgramDaoImpl.getDb(this.dao).endTransaction();
            }
        } finally {
            // The statement is released after the transaction has ended, so the shared statement
            // can be used by the next caller.
            ProgramDaoImpl.getPreparedStmtOfClearAll(this.dao).release(acquire);
        }
    }
}
