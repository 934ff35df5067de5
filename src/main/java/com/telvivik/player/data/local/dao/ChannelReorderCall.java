/*
 * Runs one shared insert statement from ProfileFavoritesDaoImpl with a playlist id, a kind and a
 * position bound, inside a transaction, then releases the statement.
 */
package com.telvivik.player.data.local.dao;

import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.Unit;

import java.util.concurrent.Callable;

public final class ChannelReorderCall implements Callable {
    final ProfileFavoritesDaoImpl dao;
    final long playlistId;
    final String kind;
    final long position;

    /**
     * The constructor takes its arguments in a different order from the bound parameters: position
     * is taken second here but bound third.
     */
    public ChannelReorderCall(long playlistId, long position, ProfileFavoritesDaoImpl dao, String kind) {
        this.dao = dao;
        this.playlistId = playlistId;
        this.kind = kind;
        this.position = position;
    }

    @Override
    public final Object call() {
        SupportSQLiteStatement stmt = ProfileFavoritesDaoImpl.getEnsureViewStatement(dao).acquire();
        stmt.bindLong(1, playlistId);
        stmt.bindString(2, kind);
        stmt.bindLong(3, position);
        try {
            ProfileFavoritesDaoImpl.getDatabase(dao).beginTransaction();
            try {
                // executeInsert returns a row id, which is dropped, so callers only get Unit.
                stmt.executeInsert();
                ProfileFavoritesDaoImpl.getDatabase(dao).setTransactionSuccessful();
            } finally {
                ProfileFavoritesDaoImpl.getDatabase(dao).endTransaction();
            }
        } finally {
            ProfileFavoritesDaoImpl.getEnsureViewStatement(dao).release(stmt);
        }
        return Unit.INSTANCE;
    }
}
