/*
 * Supplies Room with a reusable UPDATE statement that sets the isFavorite column of the single
 * channel row matching a uid.
 */
package com.telvivik.player.data.local.dao;

import androidx.room.SharedSQLiteStatement;
import com.telvivik.player.data.local.TelviVikDatabase_Impl;

/**
 * Sets the favorite flag of a channel by uid.
 */
public final class ChannelFavoriteUpdateStatement extends SharedSQLiteStatement {
    final ProfileFavoritesDaoImpl dao;

    public ChannelFavoriteUpdateStatement(ProfileFavoritesDaoImpl profileFavoritesDaoImpl, TelviVikDatabase_Impl roomDatabase) {
        super(roomDatabase);
        this.dao = profileFavoritesDaoImpl;
    }

    @Override
    public final String createQuery() {
        // Bind the flag at placeholder 1 and the uid at placeholder 2. A uid that matches no row
        // changes nothing.
        return "UPDATE channels SET isFavorite = ? WHERE uid = ?";
    }
}
