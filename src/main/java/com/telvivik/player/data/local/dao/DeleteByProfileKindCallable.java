/*
 * Deletes the rows matching a profile id, a pid and a kind, through the shared statement returned
 * by ContentEditDaoImpl.getPreparedStmtOfDeleteCategoryMoves. call binds the three values and runs
 * the delete inside a database transaction. It returns Unit.INSTANCE. The statement is released
 * afterwards, whether or not the delete succeeds.
 */
package com.telvivik.player.data.local.dao;

import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.Unit;

import java.util.concurrent.Callable;

public final class DeleteByProfileKindCallable implements Callable {
    final /* synthetic */ String val$kind;
    final /* synthetic */ long val$pid;
    final /* synthetic */ long val$profileId;
    final /* synthetic */ ContentEditDaoImpl this$0;

    public DeleteByProfileKindCallable(ContentEditDaoImpl this$0, long profileId, long pid, String kind) {
        this.this$0 = this$0;
        this.val$profileId = profileId;
        this.val$pid = pid;
        this.val$kind = kind;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        SupportSQLiteStatement statement = ContentEditDaoImpl.getPreparedStmtOfDeleteCategoryMoves(this.this$0).acquire();
        // Placeholders are 1-based and are filled in the order profileId, pid, kind. The shared
        // statement's SQL must list its parameters in that same order.
        statement.bindLong(1, this.val$profileId);
        statement.bindLong(2, this.val$pid);
        statement.bindString(3, this.val$kind);
        try {
            // setTransactionSuccessful runs only if executeUpdateDelete returns normally. If the
            // delete throws, endTransaction rolls the work back. The outer finally releases the
            // statement even when beginTransaction itself fails.
            ContentEditDaoImpl.getDb(this.this$0).beginTransaction();
            try {
                statement.executeUpdateDelete();
                ContentEditDaoImpl.getDb(this.this$0).setTransactionSuccessful();
                return Unit.INSTANCE;
            } finally {
                ContentEditDaoImpl.getDb(this.this$0).endTransaction();
            }
        } finally {
            ContentEditDaoImpl.getPreparedStmtOfDeleteCategoryMoves(this.this$0).release(statement);
        }
    }
}
