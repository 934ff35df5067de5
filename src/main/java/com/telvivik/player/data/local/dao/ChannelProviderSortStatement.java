/*
 * Shared update statement that gives a playlist's uncategorised channels a provider order derived
 * from their current sortIndex.
 */
package com.telvivik.player.data.local.dao;

import androidx.room.SharedSQLiteStatement;

import com.telvivik.player.data.local.TelviVikDatabase_Impl;

public final class ChannelProviderSortStatement extends SharedSQLiteStatement {
    final ChannelDaoImpl this$0;

    public ChannelProviderSortStatement(ChannelDaoImpl channelDaoImpl, TelviVikDatabase_Impl telviVikDatabase_Impl) {
        super(telviVikDatabase_Impl);
        this.this$0 = channelDaoImpl;
    }

    @Override
    public final String createQuery() {
        // SQLite evaluates every SET expression against the old row, so both columns use the
        // original sortIndex. For example, with numbers 2 and 1000 and sortIndex 5, both become
        // 2005.
        return "UPDATE channels SET providerSort = ? * ? + sortIndex, sortIndex = ? * ? + sortIndex WHERE playlistId = ? AND kind = ? AND (categoryName IS NULL OR categoryName = '') AND providerSort < 0";
    }
}
