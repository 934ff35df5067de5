/*
 * Holds a reusable Room statement that sets one channel's searchName by uid; callers bind the new
 * name at index 1 and the uid at index 2.
 */
package com.telvivik.player.data.local.dao;

import androidx.room.SharedSQLiteStatement;

import com.telvivik.player.data.local.TelviVikDatabase_Impl;

public final class ChannelSearchNameUpdateQuery extends SharedSQLiteStatement {
    final ChannelDaoImpl this$0;

    @Override
    public final String createQuery() {
        return "UPDATE channels SET searchName = ? WHERE uid = ?";
    }

    public ChannelSearchNameUpdateQuery(ChannelDaoImpl channelDaoImpl, TelviVikDatabase_Impl telviVikDatabase_Impl) {
        super(telviVikDatabase_Impl);
        this.this$0 = channelDaoImpl;
    }
}
