/*
 * Executes the profile favourites DAO's shared insert statement with four bound values inside a
 * transaction, returning Unit. The statement is acquired and bound first, the insert runs in the
 * transaction, and the statement is released in an outer finally.
 */
package com.telvivik.player.data.local.dao;

import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.Unit;

import java.util.concurrent.Callable;

public final class UpdateCategoryFlagsCallable implements Callable<Unit> {
    final long val$pid;
    final long val$p;
    final String val$kind;
    final String val$categoryId;
    final ProfileFavoritesDaoImpl this$0;

    /**
     * Parameter order is (p, pid, kind, categoryId), matching binding positions 1 to 4 below.
     */
    public UpdateCategoryFlagsCallable(ProfileFavoritesDaoImpl this$0, long p, long pid, String kind, String categoryId) {
        this.this$0 = this$0;
        this.val$p = p;
        this.val$pid = pid;
        this.val$kind = kind;
        this.val$categoryId = categoryId;
    }

    @Override // java.util.concurrent.Callable
    public Unit call() throws Exception {
        SupportSQLiteStatement _stmt = ProfileFavoritesDaoImpl.getEnsureFlagStatement(this.this$0).acquire();
        // Positions must follow the placeholder order of the statement's SQL: val$p first, then
        // val$pid, kind, categoryId.
        _stmt.bindLong(1, this.val$p);
        _stmt.bindLong(2, this.val$pid);
        _stmt.bindString(3, this.val$kind);
        _stmt.bindString(4, this.val$categoryId);
        try {
            ProfileFavoritesDaoImpl.getDatabase(this.this$0).beginTransaction();
            try {
                // The row id returned by executeInsert is discarded.
                _stmt.executeInsert();
                // Skipped when the insert throws, so endTransaction then rolls back.
                ProfileFavoritesDaoImpl.getDatabase(this.this$0).setTransactionSuccessful();
                return Unit.INSTANCE;
            } finally {
                ProfileFavoritesDaoImpl.getDatabase(this.this$0).endTransaction();
            }
        } finally {
            // Runs whether or not the insert succeeded, so the shared statement can be acquired
            // again.
            ProfileFavoritesDaoImpl.getEnsureFlagStatement(this.this$0).release(_stmt);
        }
    }
}
