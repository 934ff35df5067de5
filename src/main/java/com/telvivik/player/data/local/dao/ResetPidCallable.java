/*
 * Runs ProfileFavoritesDaoImpl's shared delete-flags statement for one playlist id inside a
 * transaction, releasing the statement back to the DAO afterwards and returning Unit because
 * nothing is reported.
 */
package com.telvivik.player.data.local.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

public final class ResetPidCallable implements Callable {
    final ProfileFavoritesDaoImpl this$0;
    final long pid;

    public ResetPidCallable(ProfileFavoritesDaoImpl profileFavoritesDaoImpl, long pid) {
        this.this$0 = profileFavoritesDaoImpl;
        this.pid = pid;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        SupportSQLiteStatement statement = ProfileFavoritesDaoImpl.getDeleteFlagsForPlaylistStatement(this.this$0).acquire();
        statement.bindLong(1, this.pid);
        try {
            ProfileFavoritesDaoImpl.getDatabase(this.this$0).beginTransaction();
            try {
                // The affected-row count is discarded; the transaction commits only when this
                // returns normally, and a thrown error leaves endTransaction to roll back.
                statement.executeUpdateDelete();
                ProfileFavoritesDaoImpl.getDatabase(this.this$0).setTransactionSuccessful();
                return kotlin.Unit.INSTANCE;
            } finally {
                ProfileFavoritesDaoImpl.getDatabase(this.this$0).endTransaction();
            }
        } finally {
            ProfileFavoritesDaoImpl.getDeleteFlagsForPlaylistStatement(this.this$0).release(statement);
        }
    }
}
