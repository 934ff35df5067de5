/*
 * Supplies Room with a reusable DELETE statement that removes every profile_category_flags row
 * whose favorite and lock flags are both 0.
 */
package com.telvivik.player.data.local.dao;

import androidx.room.SharedSQLiteStatement;
import com.telvivik.player.data.local.TelviVikDatabase_Impl;

/**
 * Removes profile category flag rows that are neither favorite nor locked.
 */
public final class DeleteUnflaggedCategoryFlagsStatement extends SharedSQLiteStatement {
    final ProfileFavoritesDaoImpl dao;

    public DeleteUnflaggedCategoryFlagsStatement(ProfileFavoritesDaoImpl profileFavoritesDaoImpl, TelviVikDatabase_Impl roomDatabase) {
        super(roomDatabase);
        this.dao = profileFavoritesDaoImpl;
    }

    @Override
    public final String createQuery() {
        // The statement has no placeholders, so nothing is bound. A row with either flag set is
        // kept.
        return "DELETE FROM profile_category_flags WHERE isFavorite = 0 AND isLocked = 0";
    }
}
