/*
 * Holds a reusable Room update that sets or clears the hidden flag on channel rows by uid.
 */
package com.telvivik.player.data.local.dao;

import com.telvivik.player.data.local.TelviVikDatabase_Impl;

public final class ChannelHiddenUpdateStatement extends androidx.room.SharedSQLiteStatement {
    final ChannelDaoImpl dao;

    public ChannelHiddenUpdateStatement(ChannelDaoImpl dao, TelviVikDatabase_Impl database) {
        super(database);
        this.dao = dao;
    }

    @Override
    public final String createQuery() {
        // Argument 1 is the isHidden value and argument 2 is the uid.
        return "UPDATE channels SET isHidden = ? WHERE uid = ?";
    }
}
