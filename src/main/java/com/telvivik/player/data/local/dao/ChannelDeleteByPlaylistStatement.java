/*
 * Supplies Room with a reusable DELETE statement that removes every channel row of one playlist.
 * The caller binds the playlistId to its only placeholder.
 */
package com.telvivik.player.data.local.dao;

import androidx.room.SharedSQLiteStatement;
import com.telvivik.player.data.local.TelviVikDatabase_Impl;

/**
 * Deletes all channels of a playlist.
 */
public final class ChannelDeleteByPlaylistStatement extends SharedSQLiteStatement {
    final ChannelDaoImpl dao;

    public ChannelDeleteByPlaylistStatement(ChannelDaoImpl channelDaoImpl, TelviVikDatabase_Impl roomDatabase) {
        super(roomDatabase);
        this.dao = channelDaoImpl;
    }

    @Override
    public final String createQuery() {
        // A playlistId that matches no channels deletes zero rows.
        return "DELETE FROM channels WHERE playlistId = ?";
    }
}
