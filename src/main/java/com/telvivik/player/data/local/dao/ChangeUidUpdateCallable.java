/*
 * Runs one prepared update through the favorites DAO's shared statement and returns Kotlin's Unit
 * once the write has committed. The new uid, the value p and the old uid are bound as arguments 1,
 * 2 and 3, and the update runs inside a database transaction.
 */
package com.telvivik.player.data.local.dao;

import kotlin.Unit;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

public final class ChangeUidUpdateCallable
implements Callable {
    final ProfileFavoritesDaoImpl profileFavoritesDao;
    final String val$newUid;
    final long val$p;
    final String val$oldUid;

    public ChangeUidUpdateCallable(ProfileFavoritesDaoImpl profileFavoritesDao, String newUid, long p, String oldUid) {
        this.profileFavoritesDao = profileFavoritesDao;
        this.val$newUid = newUid;
        this.val$p = p;
        this.val$oldUid = oldUid;
    }

    @Override
    public final Object call() {
        // The statement comes from the DAO's shared holder and is bound before the transaction
        // opens. The outer finally hands it back, even when the update throws.
        SupportSQLiteStatement statementWrapper = ProfileFavoritesDaoImpl.getRekeyFavoriteStatement(this.profileFavoritesDao).acquire();
        statementWrapper.bindString(1, this.val$newUid);
        statementWrapper.bindLong(2, this.val$p);
        statementWrapper.bindString(3, this.val$oldUid);
        try {
            ProfileFavoritesDaoImpl.getDatabase(this.profileFavoritesDao).beginTransaction();
            try {
                statementWrapper.executeUpdateDelete();
                // Marking success before endTransaction lets the change commit. If
                // executeUpdateDelete throws, this step is skipped and endTransaction rolls the
                // change back.
                ProfileFavoritesDaoImpl.getDatabase(this.profileFavoritesDao).setTransactionSuccessful();
            } finally {
                ProfileFavoritesDaoImpl.getDatabase(this.profileFavoritesDao).endTransaction();
            }
            Unit unit = Unit.INSTANCE;
            return unit;
        } finally {
            ProfileFavoritesDaoImpl.getRekeyFavoriteStatement(this.profileFavoritesDao).release(statementWrapper);
        }
    }
}
