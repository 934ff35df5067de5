/*
 * Shared delete statement that removes every channel of one kind from one playlist.
 */
package com.telvivik.player.data.local.dao;

import androidx.room.SharedSQLiteStatement;

import com.telvivik.player.data.local.TelviVikDatabase_Impl;

public final class DeleteChannelsByPlaylistStatement extends SharedSQLiteStatement {
    final ChannelDaoImpl this$0;

    public DeleteChannelsByPlaylistStatement(ChannelDaoImpl channelDaoImpl, TelviVikDatabase_Impl telviVikDatabase_Impl) {
        super(telviVikDatabase_Impl);
        this.this$0 = channelDaoImpl;
    }

    @Override
    public final String createQuery() {
        // Placeholder 1 is playlistId and placeholder 2 is kind. Other kinds in the same playlist
        // are kept.
        return "DELETE FROM channels WHERE playlistId = ? AND kind = ?";
    }
}
