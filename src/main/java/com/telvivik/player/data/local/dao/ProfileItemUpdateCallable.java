/*
 * Acquires the DAO's shared delete statement and binds a profileId and a uid to it. It then runs
 * the statement inside a transaction and returns Unit. The statement is always given back after
 * the transaction ends, whether or not execution throws.
 */
package com.telvivik.player.data.local.dao;

import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.Unit;

import java.util.concurrent.Callable;

/**
 * Runs the DAO's delete statement for one profileId and uid in a transaction.
 */
public final class ProfileItemUpdateCallable implements Callable {
    final WatchProgressDao_Impl dao;
    /**
     * The profileId is bound at placeholder 1.
     */
    final long profileId;
    /**
     * The uid is bound at placeholder 2.
     */
    final String uid;

    public ProfileItemUpdateCallable(WatchProgressDao_Impl watchProgressDao_Impl, long j, String str) {
        this.dao = watchProgressDao_Impl;
        this.profileId = j;
        this.uid = str;
    }

    @Override
    public final Object call() {
        // The statement comes from the DAO's shared holder, so it must be released exactly once,
        // which the outer finally block does.
        SupportSQLiteStatement acquire = WatchProgressDao_Impl.getDeleteStatement(this.dao).acquire();
        acquire.bindLong(1, this.profileId);
        acquire.bindString(2, this.uid);
        try {
            WatchProgressDao_Impl.getDatabase(this.dao).beginTransaction();
            try {
                acquire.executeUpdateDelete();
                // The transaction is committed only after the delete runs without an exception.
                WatchProgressDao_Impl.getDatabase(this.dao).setTransactionSuccessful();
                return Unit.INSTANCE;
            } finally {
                WatchProgressDao_Impl.getDatabase(this.dao).endTransaction();
            }
        } finally {
            // The statement is released after endTransaction so that the holder can hand it out
            // again.
            WatchProgressDao_Impl.getDeleteStatement(this.dao).release(acquire);
        }
    }
}
