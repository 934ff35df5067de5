/*
 * Defines a reusable Room delete that removes every profile_favorites row of one playlist, for all
 * profiles, with the playlist id bound at index 1. Room compiles the SQL from createQuery once and
 * hands the statement out through acquire and release.
 */
package com.telvivik.player.data.local.dao;

import androidx.room.SharedSQLiteStatement;

import com.telvivik.player.data.local.TelviVikDatabase_Impl;

public final class DeleteFavoritesForPlaylistStatement extends SharedSQLiteStatement {
    final ProfileFavoritesDaoImpl dao;

    public DeleteFavoritesForPlaylistStatement(ProfileFavoritesDaoImpl profileFavoritesDaoImpl, TelviVikDatabase_Impl telviVikDatabase_Impl) {
        super(telviVikDatabase_Impl);
        this.dao = profileFavoritesDaoImpl;
    }

    @Override // androidx.room.SharedSQLiteStatement
    public final String createQuery() {
        return "DELETE FROM profile_favorites WHERE playlistId = ?";
    }
}
