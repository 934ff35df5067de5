/*
 * Shared Room statement that writes a categoryLabel for one playlist, kind and category name. The
 * label is bound twice, as arguments 1 and 5, so rows that already hold that label are not
 * rewritten.
 */
package com.telvivik.player.data.local.dao;

import androidx.room.SharedSQLiteStatement;
import com.telvivik.player.data.local.TelviVikDatabase_Impl;

public final class ChannelLabelUpdate
extends SharedSQLiteStatement {
    final ChannelDaoImpl channelDao;

    public ChannelLabelUpdate(ChannelDaoImpl channelDao, TelviVikDatabase_Impl database) {
        super(database);
        this.channelDao = channelDao;
    }

    @Override
    public final String createQuery() {
        return "UPDATE channels SET categoryLabel = ? WHERE playlistId = ? AND kind = ? AND categoryName = ? AND (categoryLabel IS NULL OR categoryLabel != ?)";
    }
}
