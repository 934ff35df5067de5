/*
 * Supplies Room with a reusable UPDATE statement that sets isLocked on one profile_category_flags
 * row.
 */
package com.telvivik.player.data.local.dao;

import androidx.room.SharedSQLiteStatement;
import com.telvivik.player.data.local.TelviVikDatabase_Impl;

/**
 * Sets the lock flag of a profile's category flags row.
 */
public final class ProfileCategoryLockUpdateStatement extends SharedSQLiteStatement {
    final ProfileFavoritesDaoImpl dao;

    public ProfileCategoryLockUpdateStatement(ProfileFavoritesDaoImpl profileFavoritesDaoImpl, TelviVikDatabase_Impl roomDatabase) {
        super(roomDatabase);
        this.dao = profileFavoritesDaoImpl;
    }

    @Override
    public final String createQuery() {
        // Bind the lock value at placeholder 1, then profileId, playlistId, kind and categoryId at
        // placeholders 2 to 5. All four keys must match for the row to change.
        return "UPDATE profile_category_flags SET isLocked = ? WHERE profileId = ? AND playlistId = ? AND kind = ? AND categoryId = ?";
    }
}
