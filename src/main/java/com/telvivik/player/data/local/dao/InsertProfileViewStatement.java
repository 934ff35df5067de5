/*
 * Defines a reusable Room insert that links a playlist, a kind and a profile in
 * playlist_profile_view, binding them in that order at indexes 1 to 3.
 */
package com.telvivik.player.data.local.dao;

import androidx.room.SharedSQLiteStatement;

import com.telvivik.player.data.local.TelviVikDatabase_Impl;

public final class InsertProfileViewStatement extends SharedSQLiteStatement {
    final ProfileFavoritesDaoImpl dao;

    public InsertProfileViewStatement(ProfileFavoritesDaoImpl profileFavoritesDaoImpl, TelviVikDatabase_Impl telviVikDatabase_Impl) {
        super(telviVikDatabase_Impl);
        this.dao = profileFavoritesDaoImpl;
    }

    @Override // androidx.room.SharedSQLiteStatement
    public final String createQuery() {
        // OR IGNORE turns an insert that breaks a uniqueness constraint into a silent no-op, so
        // inserting the same triple twice leaves one row.
        return "INSERT OR IGNORE INTO playlist_profile_view (playlistId, kind, profileId) VALUES (?, ?, ?)";
    }
}
