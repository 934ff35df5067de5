/*
 * Clears rows for one profile with WatchProgressDao_Impl's shared statement. It binds profileId,
 * runs the delete inside a transaction and then releases the statement back to the DAO, returning
 * Unit so it fits a Kotlin suspend call.
 */
package com.telvivik.player.data.local.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import kotlin.Unit;

import java.util.concurrent.Callable;

public final class ProfileIdDeleteCallable implements Callable {
    final WatchProgressDao_Impl owner;
    final long profileId;

    public ProfileIdDeleteCallable(WatchProgressDao_Impl owner, long profileId) {
        this.owner = owner;
        this.profileId = profileId;
    }

    @Override
    public final Object call() {
        // The acquired statement is bound before the try block, and the outer finally always
        // releases it.
        SupportSQLiteStatement statement = WatchProgressDao_Impl.getClearForProfileStatement(owner).acquire();
        statement.bindLong(1, profileId);
        try {
            WatchProgressDao_Impl.getDatabase(owner).beginTransaction();
            try {
                statement.executeUpdateDelete();
                // Marking success before endTransaction commits the delete; if executeUpdateDelete
                // throws, the transaction is rolled back.
                WatchProgressDao_Impl.getDatabase(owner).setTransactionSuccessful();
                return Unit.INSTANCE;
            } finally {
                WatchProgressDao_Impl.getDatabase(owner).endTransaction();
            }
        } finally {
            WatchProgressDao_Impl.getClearForProfileStatement(owner).release(statement);
        }
    }
}
