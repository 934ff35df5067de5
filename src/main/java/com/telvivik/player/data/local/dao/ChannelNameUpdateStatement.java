/*
 * Supplies Room with one reusable UPDATE that sets a channel's customName and searchName, matched
 * by uid.
 */
package com.telvivik.player.data.local.dao;

import androidx.room.SharedSQLiteStatement;
import com.telvivik.player.data.local.TelviVikDatabase_Impl;

public final class ChannelNameUpdateStatement extends SharedSQLiteStatement {
    final ChannelDaoImpl this$0;

    public ChannelNameUpdateStatement(ChannelDaoImpl channelDaoImpl, TelviVikDatabase_Impl db) {
        super(db);
        this.this$0 = channelDaoImpl;
    }

    @Override
    public final String createQuery() {
        // Parameters bind in order customName, searchName, uid; both columns change in one
        // statement, so neither is written without the other.
        return "UPDATE channels SET customName = ?, searchName = ? WHERE uid = ?";
    }
}
