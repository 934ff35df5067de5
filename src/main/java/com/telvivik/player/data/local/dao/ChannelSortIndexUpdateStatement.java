/*
 * Supplies one reusable UPDATE that moves the low part of each channel's sortIndex onto its
 * providerSort remainder, for one playlist and kind.
 */
package com.telvivik.player.data.local.dao;

import androidx.room.SharedSQLiteStatement;
import com.telvivik.player.data.local.TelviVikDatabase_Impl;

public final class ChannelSortIndexUpdateStatement extends SharedSQLiteStatement {
    final ChannelDaoImpl this$0;

    public ChannelSortIndexUpdateStatement(ChannelDaoImpl channelDaoImpl, TelviVikDatabase_Impl db) {
        super(db);
        this.this$0 = channelDaoImpl;
    }

    @Override
    public final String createQuery() {
        // Parameters in order: 1 divisor, 2 multiplier, 3 modulus, 4 playlistId, 5 kind, 6 and 7
        // moduli. With 1000 bound to 1, 2, 3, 6 and 7, sortIndex 5042 and providerSort 17 give
        // 5000 + 17 = 5017. Rows whose remainders already match, or whose providerSort is
        // negative, are not touched.
        return "UPDATE channels SET sortIndex = (sortIndex / ?) * ? + (providerSort % ?) WHERE playlistId = ? AND kind = ? AND providerSort >= 0 AND (sortIndex % ?) != (providerSort % ?)";
    }
}
