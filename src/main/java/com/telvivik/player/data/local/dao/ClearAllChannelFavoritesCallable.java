/*
 * Runs one UPDATE that resets the favourite flag on every marked channel, inside a transaction on
 * the database reached through the given ProfileFavoritesDaoImpl, and returns the row count SQLite
 * reports.
 */
package com.telvivik.player.data.local.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

/** Clears the favourite mark of every channel; returns the number of channels changed. */
public final class ClearAllChannelFavoritesCallable implements Callable<Integer> {
    private final ProfileFavoritesDaoImpl dao;

    public ClearAllChannelFavoritesCallable(ProfileFavoritesDaoImpl dao) {
        this.dao = dao;
    }

    @Override
    public Integer call() {
        SupportSQLiteStatement statement = ProfileFavoritesDaoImpl.getDb(dao).compileStatement("UPDATE channels SET isFavorite = 0 WHERE isFavorite = 1");
        ProfileFavoritesDaoImpl.getDb(dao).beginTransaction();
        try {
            // Only rows with isFavorite = 1 match, so calling this twice in a row returns 0 the
            // second time.
            int rows = statement.executeUpdateDelete();
            ProfileFavoritesDaoImpl.getDb(dao).setTransactionSuccessful();
            return rows;
        } finally {
            ProfileFavoritesDaoImpl.getDb(dao).endTransaction();
        }
    }
}
