/*
 * Sets or clears the locked flag on one profile's favorite category by running the owner's shared
 * set-category-locked statement in a transaction. The statement is acquired and bound before the
 * transaction starts. It is released in the outer finally whether the update succeeds or throws,
 * and a successful call returns Unit.
 */
package com.telvivik.player.data.local.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import kotlin.Unit;

import java.util.concurrent.Callable;

public final class SetProfileFavoriteLockCallable implements Callable<Unit> {
    final ProfileFavoritesDaoImpl owner;
    final boolean locked;
    final long profileId;
    final String kind;
    final String categoryId;

    public SetProfileFavoriteLockCallable(ProfileFavoritesDaoImpl owner, boolean locked, long profileId, String kind, String categoryId) {
        this.owner = owner;
        this.locked = locked;
        this.profileId = profileId;
        this.kind = kind;
        this.categoryId = categoryId;
    }

    @Override // java.util.concurrent.Callable
    public final Unit call() {
        SupportSQLiteStatement stmtAcquire = ProfileFavoritesDaoImpl.getSetCategoryLockedStatement(this.owner).acquire();
        // SQLite has no boolean type, so the flag is bound as 1 for locked and 0 for unlocked.
        stmtAcquire.bindLong(1, this.locked ? 1L : 0L);
        stmtAcquire.bindLong(2, this.profileId);
        stmtAcquire.bindString(3, this.kind);
        stmtAcquire.bindString(4, this.categoryId);
        try {
            ProfileFavoritesDaoImpl.getDatabase(this.owner).beginTransaction();
            try {
                // The affected-row count is discarded, so a call that matches no row finishes just
                // like one that changes a row.
                stmtAcquire.executeUpdateDelete();
                ProfileFavoritesDaoImpl.getDatabase(this.owner).setTransactionSuccessful();
                return Unit.INSTANCE;
            } finally {
                ProfileFavoritesDaoImpl.getDatabase(this.owner).endTransaction();
            }
        } finally {
            ProfileFavoritesDaoImpl.getSetCategoryLockedStatement(this.owner).release(stmtAcquire);
        }
    }
}
