/*
 * Defines a reusable Room delete that removes one favorite of one profile, matched by profileId at
 * index 1 and uid at index 2; a pair with no matching row deletes nothing.
 */
package com.telvivik.player.data.local.dao;

import androidx.room.SharedSQLiteStatement;

import com.telvivik.player.data.local.TelviVikDatabase_Impl;

public final class DeleteProfileFavoriteStatement extends SharedSQLiteStatement {
    final ProfileFavoritesDaoImpl dao;

    public DeleteProfileFavoriteStatement(ProfileFavoritesDaoImpl profileFavoritesDaoImpl, TelviVikDatabase_Impl telviVikDatabase_Impl) {
        super(telviVikDatabase_Impl);
        this.dao = profileFavoritesDaoImpl;
    }

    @Override // androidx.room.SharedSQLiteStatement
    public final String createQuery() {
        return "DELETE FROM profile_favorites WHERE profileId = ? AND uid = ?";
    }
}
