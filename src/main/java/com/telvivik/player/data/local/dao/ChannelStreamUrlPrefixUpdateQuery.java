package com.telvivik.player.data.local.dao;

import androidx.room.SharedSQLiteStatement;
import com.telvivik.player.data.local.TelviVikDatabase_Impl;

/**
 * Rebases stream URLs in one playlist from an old base URL to a new one.
 */
public final class ChannelStreamUrlPrefixUpdateQuery extends SharedSQLiteStatement {
    final ChannelDaoImpl dao;

    public ChannelStreamUrlPrefixUpdateQuery(ChannelDaoImpl dao, TelviVikDatabase_Impl database_Impl) {
        super(database_Impl);
        this.dao = dao;
    }

    // Replaces the leading base URL of each matching stream URL with a new one.
    @Override
    public final String createQuery() {
        return "UPDATE channels SET streamUrl = ? || substr(streamUrl, length(?) + 1) WHERE playlistId = ? AND substr(streamUrl, 1, length(?) + 1) = ? || '/'";
    }
}
