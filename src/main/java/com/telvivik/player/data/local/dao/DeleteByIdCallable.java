/*
 * Deletes the playlist matching one id, using the DAO's shared delete statement inside a
 * transaction, and returns Unit.
 */
package com.telvivik.player.data.local.dao;

import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.Unit;

import java.util.concurrent.Callable;

public final class DeleteByIdCallable implements Callable {
    final PlaylistDaoImpl this$0;
    final long val$id;

    public DeleteByIdCallable(PlaylistDaoImpl playlistDaoImpl, long id) {
        this.this$0 = playlistDaoImpl;
        this.val$id = id;
    }

    @Override
    public final Object call() {
        // The shared statement is borrowed here and returned in the outer finally, so later calls
        // can reuse it.
        SupportSQLiteStatement statementWrapperAcquire = PlaylistDaoImpl.getPreparedStmtOfDelete(this.this$0).acquire();
        statementWrapperAcquire.bindLong(1, this.val$id);
        try {
            PlaylistDaoImpl.getDb(this.this$0).beginTransaction();
            try {
                statementWrapperAcquire.executeUpdateDelete();
                // Marking success before endTransaction commits the delete. If executeUpdateDelete
                // throws, the transaction ends without this mark and is rolled back.
                PlaylistDaoImpl.getDb(this.this$0).setTransactionSuccessful();
                // The affected-row count is discarded, so an id that matches nothing completes
                // quietly.
                return Unit.INSTANCE;
            } finally {
                PlaylistDaoImpl.getDb(this.this$0).endTransaction();
            }
        } finally {
            PlaylistDaoImpl.getPreparedStmtOfDelete(this.this$0).release(statementWrapperAcquire);
        }
    }
}
