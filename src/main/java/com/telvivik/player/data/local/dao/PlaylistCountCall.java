/*
 * Runs ChannelDaoImpl's shared clear-catchup statement for one playlist id inside a transaction
 * and returns the number of rows it changed as an Integer.
 */
package com.telvivik.player.data.local.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

public final class PlaylistCountCall implements Callable {
    final ChannelDaoImpl dao;
    final long playlistId;

    public PlaylistCountCall(ChannelDaoImpl dao, long playlistId) {
        this.dao = dao;
        this.playlistId = playlistId;
    }

    @Override
    public final Object call() {
        SupportSQLiteStatement stmt = ChannelDaoImpl.getClearCatchupStatement(dao).acquire();
        stmt.bindLong(1, playlistId);
        try {
            ChannelDaoImpl.getDatabase(dao).beginTransaction();
            try {
                // The count covers only the rows matched by the statement's WHERE clause. It is
                // captured before the commit and returned after endTransaction runs in finally.
                Integer result = stmt.executeUpdateDelete();
                ChannelDaoImpl.getDatabase(dao).setTransactionSuccessful();
                return result;
            } finally {
                ChannelDaoImpl.getDatabase(dao).endTransaction();
            }
        } finally {
            ChannelDaoImpl.getClearCatchupStatement(dao).release(stmt);
        }
    }
}
