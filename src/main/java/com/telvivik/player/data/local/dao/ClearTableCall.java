/*
 * Runs the DAO's shared prune statement with no parameters inside a transaction, releases it
 * afterwards and returns Unit.
 */
package com.telvivik.player.data.local.dao;

import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.Unit;

import java.util.concurrent.Callable;

public final class ClearTableCall implements Callable {
    final ProfileFavoritesDaoImpl dao;

    public ClearTableCall(ProfileFavoritesDaoImpl dao) {
        this.dao = dao;
    }

    @Override
    public final Object call() {
        SupportSQLiteStatement stmt = ProfileFavoritesDaoImpl.getPruneEmptyFlagsStatement(dao).acquire();
        try {
            ProfileFavoritesDaoImpl.getDatabase(dao).beginTransaction();
            try {
                // The affected row count is discarded. On failure setTransactionSuccessful is
                // skipped, so endTransaction rolls the change back.
                stmt.executeUpdateDelete();
                ProfileFavoritesDaoImpl.getDatabase(dao).setTransactionSuccessful();
            } finally {
                ProfileFavoritesDaoImpl.getDatabase(dao).endTransaction();
            }
        } finally {
            // The statement is released in the outer finally, so a failed run still frees it.
            ProfileFavoritesDaoImpl.getPruneEmptyFlagsStatement(dao).release(stmt);
        }
        return Unit.INSTANCE;
    }
}
