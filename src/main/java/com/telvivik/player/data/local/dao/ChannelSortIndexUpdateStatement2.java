/*
 * Defines a shared UPDATE that rewrites sortIndex for the channels of one playlist and kind whose
 * categoryName is NULL or empty; ChannelDaoImpl binds the five parameters.
 */
package com.telvivik.player.data.local.dao;

import com.telvivik.player.data.local.TelviVikDatabase_Impl;

public final class ChannelSortIndexUpdateStatement2 extends androidx.room.SharedSQLiteStatement {
    final ChannelDaoImpl owner;

    public ChannelSortIndexUpdateStatement2(ChannelDaoImpl owner, TelviVikDatabase_Impl database) {
        super(database);
        this.owner = owner;
    }

    @Override
    public final String createQuery() {
        return "UPDATE channels SET sortIndex = ? * ? + (sortIndex % ?) WHERE playlistId = ? AND kind = ? AND (categoryName IS NULL OR categoryName = '')";
    }
}
