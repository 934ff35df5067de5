package com.telvivik.player.data.local.dao;

import androidx.room.I_2;

import com.telvivik.player.data.local.TelviVikDatabase_Impl;

/**
 * Statement that clears the favorite flag from every channel in every playlist, with no
 * parameters.
 */
public final class ClearFavoritesStatement extends I_2 {
    final ChannelDaoImpl this$0;

    public ClearFavoritesStatement(ChannelDaoImpl this$0, TelviVikDatabase_Impl database) {
        super(database);
        this.this$0 = this$0;
    }

    @Override // androidx.room.I_2
    public String c() {
        // Without a WHERE on playlist, this affects all channels; rows already at 0 are skipped.
        return "UPDATE channels SET isFavorite = 0 WHERE isFavorite = 1";
    }
}
