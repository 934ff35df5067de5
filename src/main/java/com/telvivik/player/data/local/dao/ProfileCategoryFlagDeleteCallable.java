/*
 * Acquires the DAO's shared statement, binds the profileId to its first placeholder and runs it
 * inside a transaction. It returns Unit. The transaction is ended before the statement is
 * released, and both steps happen even when execution throws.
 */
package com.telvivik.player.data.local.dao;

import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.Unit;

import java.util.concurrent.Callable;

/**
 * Runs the DAO's profile-wide clear statement for one profileId in a transaction.
 */
public final class ProfileCategoryFlagDeleteCallable implements Callable {
    final WatchProgressDao_Impl dao;
    /**
     * This is the profile whose rows the statement targets.
     */
    final long profileId;

    public ProfileCategoryFlagDeleteCallable(WatchProgressDao_Impl watchProgressDao_Impl, long j) {
        this.dao = watchProgressDao_Impl;
        this.profileId = j;
    }

    @Override
    public final Object call() {
        // The shared statement is acquired so the compiled SQL is reused across calls.
        SupportSQLiteStatement acquire = WatchProgressDao_Impl.getClearMovieHistoryStatement(this.dao).acquire();
        // The profileId is bound before the transaction begins. Placeholder 1 is the only one this
        // callable fills.
        acquire.bindLong(1, this.profileId);
        try {
            WatchProgressDao_Impl.getDatabase(this.dao).beginTransaction();
            try {
                acquire.executeUpdateDelete();
                // The change is committed only after executeUpdateDelete returns.
                WatchProgressDao_Impl.getDatabase(this.dao).setTransactionSuccessful();
                return Unit.INSTANCE;
            } finally {
                WatchProgressDao_Impl.getDatabase(this.dao).endTransaction();
            }
        } finally {
            // The release comes last, after the transaction has closed.
            WatchProgressDao_Impl.getClearMovieHistoryStatement(this.dao).release(acquire);
        }
    }
}
