/*
 * Deletes through the DAO's delete-favorite shared statement for one profileId and uid, inside a
 * transaction, and returns Unit. The statement is taken from the shared pool, bound, executed and
 * then handed back, so concurrent callers do not share bound values.
 */
package com.telvivik.player.data.local.dao;

import java.util.concurrent.Callable;
import kotlin.Unit;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class PlaylistProfileDeleteCall implements Callable {
    final ProfileFavoritesDaoImpl this$0;
    final long val$profileId;
    final String val$uid;

    public PlaylistProfileDeleteCall(ProfileFavoritesDaoImpl profileFavoritesDaoImpl, long j, String str) {
        this.this$0 = profileFavoritesDaoImpl;
        this.val$profileId = j;
        this.val$uid = str;
    }

    @Override
    public final Object call() {
        // Parameter 1 takes profileId and 2 takes uid, bound before the transaction opens.
        SupportSQLiteStatement acquire = ProfileFavoritesDaoImpl.getDeleteFavoriteStatement(this.this$0).acquire();
        acquire.bindLong(1, this.val$profileId);
        acquire.bindString(2, this.val$uid);
        try {
            ProfileFavoritesDaoImpl.getDatabase(this.this$0).beginTransaction();
            try {
                acquire.executeUpdateDelete();
                // Marked successful only after the delete returns, so an exception ends the
                // transaction without committing it.
                ProfileFavoritesDaoImpl.getDatabase(this.this$0).setTransactionSuccessful();
            } finally {
                ProfileFavoritesDaoImpl.getDatabase(this.this$0).endTransaction();
            }
        } finally {
            // The outer finally returns the statement to the shared pool even when the delete or
            // transaction throws.
            ProfileFavoritesDaoImpl.getDeleteFavoriteStatement(this.this$0).release(acquire);
        }
        return Unit.INSTANCE;
    }
}
