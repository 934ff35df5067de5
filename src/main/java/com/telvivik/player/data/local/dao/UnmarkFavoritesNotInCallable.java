/*
 * Runs the DAO's shared clear-channel-favourites statement with the playlist id bound as its only
 * argument, inside a transaction. It returns the count reported by executeUpdateDelete.
 */
package com.telvivik.player.data.local.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

/** Clears the channel favourite marks of one playlist; returns the number of channels changed. */
public final class UnmarkFavoritesNotInCallable implements Callable<Integer> {
    private final ProfileFavoritesDaoImpl dao;
    private final long playlistId;

    public UnmarkFavoritesNotInCallable(ProfileFavoritesDaoImpl dao, long playlistId) {
        this.dao = dao;
        this.playlistId = playlistId;
    }

    @Override
    public Integer call() {
        // The statement is acquired and bound before the try. The outer finally hands it back to
        // the DAO whether starting the transaction, the update or the commit fails.
        SupportSQLiteStatement statement = ProfileFavoritesDaoImpl.getClearChannelFavoritesStatement(dao).acquire();
        statement.bindLong(1, playlistId);
        try {
            ProfileFavoritesDaoImpl.getDb(dao).beginTransaction();
            try {
                int rows = statement.executeUpdateDelete();
                ProfileFavoritesDaoImpl.getDb(dao).setTransactionSuccessful();
                // The count is returned only after the transaction was marked successful.
                // endTransaction in finally then commits before the caller receives the value.
                return rows;
            } finally {
                ProfileFavoritesDaoImpl.getDb(dao).endTransaction();
            }
        } finally {
            ProfileFavoritesDaoImpl.getClearChannelFavoritesStatement(dao).release(statement);
        }
    }
}
