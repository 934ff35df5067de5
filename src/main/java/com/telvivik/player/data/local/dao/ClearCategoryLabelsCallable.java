/*
 * Clears categoryLabel for the channels of one playlist and kind with a single transactional
 * UPDATE and reports how many rows it touched.
 */
package com.telvivik.player.data.local.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

/** Drops every category label of one playlist and kind; returns the number of channels changed. */
public final class ClearCategoryLabelsCallable implements Callable<Integer> {
    private final ChannelDaoImpl dao;
    private final long playlistId;
    private final String kind;

    public ClearCategoryLabelsCallable(ChannelDaoImpl dao, long playlistId, String kind) {
        this.dao = dao;
        this.playlistId = playlistId;
        this.kind = kind;
    }

    @Override
    public Integer call() {
        SupportSQLiteStatement statement = ChannelDaoImpl.getDatabase(dao).compileStatement(
                "UPDATE channels SET categoryLabel = NULL WHERE playlistId = ? AND kind = ? AND categoryLabel IS NOT NULL");
        // Placeholders are bound in the order they appear in the SQL: playlistId at position 1,
        // kind at position 2.
        statement.bindLong(1, playlistId);
        statement.bindString(2, kind);
        ChannelDaoImpl.getDatabase(dao).beginTransaction();
        try {
            // Rows whose label is already NULL fail the WHERE clause and aren't counted; e.g.
            // three labelled channels and two unlabelled ones in the playlist give 3.
            int rows = statement.executeUpdateDelete();
            ChannelDaoImpl.getDatabase(dao).setTransactionSuccessful();
            return rows;
        } finally {
            ChannelDaoImpl.getDatabase(dao).endTransaction();
        }
    }
}
