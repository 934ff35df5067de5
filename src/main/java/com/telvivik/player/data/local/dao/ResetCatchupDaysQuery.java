/*
 * Supplies a reusable statement that sets catchupDays to zero for one playlist's LIVE channels.
 * The catchupDays != 0 test skips rows already at zero, so the affected count shows only real
 * changes.
 */
package com.telvivik.player.data.local.dao;

import androidx.room.SharedSQLiteStatement;
import com.telvivik.player.data.local.TelviVikDatabase_Impl;

public final class ResetCatchupDaysQuery extends SharedSQLiteStatement {
    final ChannelDaoImpl dao;

    public ResetCatchupDaysQuery(ChannelDaoImpl dao, TelviVikDatabase_Impl database_Impl) {
        super(database_Impl);
        this.dao = dao;
    }

    @Override
    public final String createQuery() {
        return "UPDATE channels SET catchupDays = 0 WHERE playlistId = ? AND kind = 'LIVE' AND catchupDays != 0";
    }
}
