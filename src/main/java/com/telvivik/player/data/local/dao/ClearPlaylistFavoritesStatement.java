/*
 * Defines a reusable Room update that clears the favorite flag on every favorited channel of one
 * playlist, with the playlist id bound at index 1.
 */
package com.telvivik.player.data.local.dao;

import androidx.room.SharedSQLiteStatement;

import com.telvivik.player.data.local.TelviVikDatabase_Impl;

public final class ClearPlaylistFavoritesStatement extends SharedSQLiteStatement {
    final ProfileFavoritesDaoImpl dao;

    public ClearPlaylistFavoritesStatement(ProfileFavoritesDaoImpl profileFavoritesDaoImpl, TelviVikDatabase_Impl telviVikDatabase_Impl) {
        super(telviVikDatabase_Impl);
        this.dao = profileFavoritesDaoImpl;
    }

    @Override // androidx.room.SharedSQLiteStatement
    public final String createQuery() {
        // The unary plus leaves the playlistId value unchanged but keeps SQLite from using an
        // index on that column for this term.
        return "UPDATE channels SET isFavorite = 0 WHERE isFavorite = 1 AND +playlistId = ?";
    }
}
