/*
 * Removes the rows that match a profile id, a pid and a kind, using the shared statement from
 * ContentEditDaoImpl.getPreparedStmtOfDeleteCategoryOrder. call binds the three values, runs the
 * delete inside a transaction and returns Unit.INSTANCE. Two nested finally blocks end the
 * transaction and then hand the statement back, even when an exception escapes.
 */
package com.telvivik.player.data.local.dao;

import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.Unit;

import java.util.concurrent.Callable;

public final class DeleteByProfileKindCallableAlt implements Callable {
    final /* synthetic */ String val$kind;
    final /* synthetic */ long val$pid;
    final /* synthetic */ long val$profileId;
    final /* synthetic */ ContentEditDaoImpl this$0;

    public DeleteByProfileKindCallableAlt(ContentEditDaoImpl this$0, long profileId, long pid, String kind) {
        this.this$0 = this$0;
        this.val$profileId = profileId;
        this.val$pid = pid;
        this.val$kind = kind;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        SupportSQLiteStatement statement = ContentEditDaoImpl.getPreparedStmtOfDeleteCategoryOrder(this.this$0).acquire();
        // Bind order is profileId, pid, kind, into placeholders 1 to 3. It has to match the
        // parameter order in that statement's SQL.
        statement.bindLong(1, this.val$profileId);
        statement.bindLong(2, this.val$pid);
        statement.bindString(3, this.val$kind);
        try {
            ContentEditDaoImpl.getDb(this.this$0).beginTransaction();
            try {
                // The delete commits only when it returns without throwing. A delete that matches
                // no rows still commits, because the affected-row count is not checked.
                statement.executeUpdateDelete();
                ContentEditDaoImpl.getDb(this.this$0).setTransactionSuccessful();
                return Unit.INSTANCE;
            } finally {
                ContentEditDaoImpl.getDb(this.this$0).endTransaction();
            }
        } finally {
            ContentEditDaoImpl.getPreparedStmtOfDeleteCategoryOrder(this.this$0).release(statement);
        }
    }
}
