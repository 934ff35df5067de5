/*
 * Shared, reusable delete that removes all profile_favorites rows belonging to one profile.
 */
package com.telvivik.player.data.local.dao;

import androidx.room.SharedSQLiteStatement;

import com.telvivik.player.data.local.TelviVikDatabase_Impl;

public final class DeleteProfileFavoritesStatement extends SharedSQLiteStatement {
    final ProfileFavoritesDaoImpl this$0;

    public DeleteProfileFavoritesStatement(ProfileFavoritesDaoImpl this$0, TelviVikDatabase_Impl database) {
        super(database);
        this.this$0 = this$0;
    }

    @Override // androidx.room.SharedSQLiteStatement
    public String createQuery() {
        // The single placeholder takes the profile id; a profile with no rows simply affects zero
        // rows.
        return "DELETE FROM profile_favorites WHERE profileId = ?";
    }
}
