/*
 * Supplies the SQL of a reusable shared statement that sets one playlist's expiresAtEpochSec;
 * callers bind the new value at index 1 and the playlist id at index 2.
 */
package com.telvivik.player.data.local.dao;

import com.telvivik.player.data.local.TelviVikDatabase_Impl;

import androidx.room.SharedSQLiteStatement;

public final class UpdateExpiryStatement extends SharedSQLiteStatement {
    final PlaylistDaoImpl dao;

    public UpdateExpiryStatement(PlaylistDaoImpl playlistDaoImpl, TelviVikDatabase_Impl telviVikDatabase_Impl) {
        super(telviVikDatabase_Impl);
        this.dao = playlistDaoImpl;
    }

    @Override // androidx.room.SharedSQLiteStatement
    public final String createQuery() {
        return "UPDATE playlists SET expiresAtEpochSec = ? WHERE id = ?";
    }
}
