/*
 * Defines a reusable Room update over the channels of one playlist, kind and category whose
 * providerSort is negative.
 */
package com.telvivik.player.data.local.dao;

import androidx.room.SharedSQLiteStatement;

import com.telvivik.player.data.local.TelviVikDatabase_Impl;

public final class UpdateSortIndexStatement extends SharedSQLiteStatement {
    final ChannelDaoImpl dao;

    public UpdateSortIndexStatement(ChannelDaoImpl channelDaoImpl, TelviVikDatabase_Impl telviVikDatabase_Impl) {
        super(telviVikDatabase_Impl);
        this.dao = channelDaoImpl;
    }

    @Override // androidx.room.SharedSQLiteStatement
    public final String createQuery() {
        // Both assignments read the old sortIndex: binding 100 and 2 gives a row with sortIndex 5
        // a providerSort of 205 and a sortIndex of 205, and once non-negative it no longer
        // matches.
        return "UPDATE channels SET providerSort = ? * ? + sortIndex, sortIndex = ? * ? + sortIndex WHERE playlistId = ? AND kind = ? AND categoryName = ? AND providerSort < 0";
    }
}
