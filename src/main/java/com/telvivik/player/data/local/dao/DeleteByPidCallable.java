/*
 * Clears the favorites of one playlist by binding its id into ProfileFavoritesDaoImpl's shared
 * delete statement and running it in a transaction, then returns the shared statement to the DAO
 * for later calls.
 */
package com.telvivik.player.data.local.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

public final class DeleteByPidCallable implements Callable {
    final ProfileFavoritesDaoImpl this$0;
    final long pid;

    public DeleteByPidCallable(ProfileFavoritesDaoImpl profileFavoritesDaoImpl, long pid) {
        this.this$0 = profileFavoritesDaoImpl;
        this.pid = pid;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        SupportSQLiteStatement statement = ProfileFavoritesDaoImpl.getDeleteFavoritesForPlaylistStatement(this.this$0).acquire();
        // The id goes to the statement's only bound placeholder at index 1; binding happens before
        // the transaction opens.
        statement.bindLong(1, this.pid);
        try {
            ProfileFavoritesDaoImpl.getDatabase(this.this$0).beginTransaction();
            try {
                statement.executeUpdateDelete();
                ProfileFavoritesDaoImpl.getDatabase(this.this$0).setTransactionSuccessful();
                return kotlin.Unit.INSTANCE;
            } finally {
                ProfileFavoritesDaoImpl.getDatabase(this.this$0).endTransaction();
            }
        } finally {
            ProfileFavoritesDaoImpl.getDeleteFavoritesForPlaylistStatement(this.this$0).release(statement);
        }
    }
}
