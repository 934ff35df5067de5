/*
 * Runs a single-argument update through the favorites DAO's clear-favorites statement, binding the
 * profile id as its only argument. The update runs inside a transaction and returns Kotlin's Unit.
 */
package com.telvivik.player.data.local.dao;

import kotlin.Unit;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

public final class LongParamUpdateCallable
implements Callable {
    final ProfileFavoritesDaoImpl profileFavoritesDao;
    final long val$profileId;

    public LongParamUpdateCallable(ProfileFavoritesDaoImpl profileFavoritesDao, long profileId) {
        this.profileFavoritesDao = profileFavoritesDao;
        this.val$profileId = profileId;
    }

    @Override
    public final Object call() {
        // The shared statement is bound before the transaction begins. The outer finally returns
        // it to its holder even if the update fails.
        SupportSQLiteStatement statementWrapper = ProfileFavoritesDaoImpl.getClearFavoritesStatement(this.profileFavoritesDao).acquire();
        statementWrapper.bindLong(1, this.val$profileId);
        try {
            ProfileFavoritesDaoImpl.getDatabase(this.profileFavoritesDao).beginTransaction();
            try {
                statementWrapper.executeUpdateDelete();
                // Success is marked before endTransaction so the change commits. If the update
                // throws, this line is skipped and the change rolls back.
                ProfileFavoritesDaoImpl.getDatabase(this.profileFavoritesDao).setTransactionSuccessful();
            } finally {
                ProfileFavoritesDaoImpl.getDatabase(this.profileFavoritesDao).endTransaction();
            }
            Unit unit = Unit.INSTANCE;
            return unit;
        } finally {
            ProfileFavoritesDaoImpl.getClearFavoritesStatement(this.profileFavoritesDao).release(statementWrapper);
        }
    }
}
