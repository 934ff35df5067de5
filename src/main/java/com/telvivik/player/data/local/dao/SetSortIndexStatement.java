/*
 * Shared statement that rewrites one channel's sortIndex by uid. The constructor passes only the
 * database to SharedSQLiteStatement and leaves dao unused.
 */
package com.telvivik.player.data.local.dao;

import androidx.room.SharedSQLiteStatement;

import com.telvivik.player.data.local.TelviVikDatabase_Impl;

/** Moves one channel to a sort position: binds the new index, then the channel uid. */
public final class SetSortIndexStatement extends SharedSQLiteStatement {
    public SetSortIndexStatement(ChannelDaoImpl dao, TelviVikDatabase_Impl database) {
        super(database);
    }

    @Override
    public String createQuery() {
        return "UPDATE channels SET sortIndex = ? WHERE uid = ?";
    }
}
