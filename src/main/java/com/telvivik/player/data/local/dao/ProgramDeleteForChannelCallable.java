/*
 * Deletes the stored programs for one EPG channel id with the program DAO's shared delete
 * statement, inside its own transaction, and returns Unit.
 */
package com.telvivik.player.data.local.dao;

import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.Unit;

import java.util.concurrent.Callable;

public final class ProgramDeleteForChannelCallable implements Callable<Unit> {
    final ProgramDaoImpl this$0;
    final String val$epgChannelId;

    public ProgramDeleteForChannelCallable(ProgramDaoImpl programDaoImpl, String epgChannelId) {
        this.this$0 = programDaoImpl;
        this.val$epgChannelId = epgChannelId;
    }

    @Override // java.util.concurrent.Callable
    public final Unit call() {
        SupportSQLiteStatement acquire = ProgramDaoImpl.getPreparedStmtOfDeleteForChannel(this.this$0).acquire();
        acquire.bindString(1, this.val$epgChannelId);
        try {
            ProgramDaoImpl.getDb(this.this$0).beginTransaction();
            try {
                acquire.executeUpdateDelete();
                // Marked successful only after the delete returns, so an exception makes
                // endTransaction roll back.
                ProgramDaoImpl.getDb(this.this$0).setTransactionSuccessful();
                return Unit.INSTANCE;
            } finally {
                ProgramDaoImpl.getDb(this.this$0).endTransaction();
            }
        } finally {
            // The outer finally returns the shared statement even when beginTransaction or the
            // delete throws.
            ProgramDaoImpl.getPreparedStmtOfDeleteForChannel(this.this$0).release(acquire);
        }
    }
}
