/*
 * Sets or clears the favorite flag through the favorites DAO's shared statement in its own
 * transaction, then returns Unit.
 */
package com.telvivik.player.data.local.dao;

import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.Unit;

import java.util.concurrent.Callable;

public final class SetFavoriteCallable implements Callable<Unit> {
    final ProfileFavoritesDaoImpl this$0;
    final boolean val$favorite;
    final long val$p;
    final String val$kind;
    final long val$pid;
    final String val$categoryId;

    /**
     * Arguments arrive as favorite, p, pid, kind, categoryId and are bound to slots 1 to 5 in that
     * order, so the statement's placeholders must follow it.
     */
    public SetFavoriteCallable(ProfileFavoritesDaoImpl profileFavoritesDaoImpl, boolean favorite, long p, long pid, String kind, String categoryId) {
        this.this$0 = profileFavoritesDaoImpl;
        this.val$favorite = favorite;
        this.val$p = p;
        this.val$pid = pid;
        this.val$kind = kind;
        this.val$categoryId = categoryId;
    }

    @Override // java.util.concurrent.Callable
    public final Unit call() {
        SupportSQLiteStatement acquire = ProfileFavoritesDaoImpl.getSetFlagFavoriteStatement(this.this$0).acquire();
        // SQLite has no boolean type, so true is stored as 1 and false as 0.
        acquire.bindLong(1, this.val$favorite ? 1L : 0L);
        acquire.bindLong(2, this.val$p);
        acquire.bindLong(3, this.val$pid);
        acquire.bindString(4, this.val$kind);
        acquire.bindString(5, this.val$categoryId);
        try {
            ProfileFavoritesDaoImpl.getDatabase(this.this$0).beginTransaction();
            try {
                acquire.executeUpdateDelete();
                ProfileFavoritesDaoImpl.getDatabase(this.this$0).setTransactionSuccessful();
                return Unit.INSTANCE;
            } finally {
                ProfileFavoritesDaoImpl.getDatabase(this.this$0).endTransaction();
            }
        } finally {
            // Releasing in the outer finally hands the shared statement back even when the update
            // throws.
            ProfileFavoritesDaoImpl.getSetFlagFavoriteStatement(this.this$0).release(acquire);
        }
    }
}
