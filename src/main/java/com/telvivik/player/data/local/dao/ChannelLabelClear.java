/*
 * Shared Room statement that sets categoryLabel to NULL for one playlist, kind and category name.
 * The IS NOT NULL filter skips rows that are already clear, so only rows that actually change are
 * written.
 */
package com.telvivik.player.data.local.dao;

import androidx.room.SharedSQLiteStatement;
import com.telvivik.player.data.local.TelviVikDatabase_Impl;

public final class ChannelLabelClear
extends SharedSQLiteStatement {
    final ChannelDaoImpl channelDao;

    public ChannelLabelClear(ChannelDaoImpl channelDao, TelviVikDatabase_Impl database) {
        super(database);
        this.channelDao = channelDao;
    }

    @Override
    public final String createQuery() {
        return "UPDATE channels SET categoryLabel = NULL WHERE playlistId = ? AND kind = ? AND categoryName = ? AND categoryLabel IS NOT NULL";
    }
}
