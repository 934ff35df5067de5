/*
 * Supplies Room with a reusable UPDATE statement on the categories table. Callers acquire it, bind
 * the new favorite value and then playlistId, kind and id in that order, execute it and release
 * it.
 */
package com.telvivik.player.data.local.dao;

import androidx.room.SharedSQLiteStatement;
import com.telvivik.player.data.local.TelviVikDatabase_Impl;

/**
 * Sets the favorite flag of a category by playlist, kind and id.
 */
public final class CategoryFavoriteUpdateStatement extends SharedSQLiteStatement {
    final ProfileFavoritesDaoImpl dao;

    public CategoryFavoriteUpdateStatement(ProfileFavoritesDaoImpl profileFavoritesDaoImpl, TelviVikDatabase_Impl roomDatabase) {
        super(roomDatabase);
        this.dao = profileFavoritesDaoImpl;
    }

    @Override
    public final String createQuery() {
        // Placeholder 1 takes the flag value and placeholders 2 to 4 select the row, so a binding
        // order that differs from this text updates the wrong row or none.
        return "UPDATE categories SET isFavorite = ? WHERE playlistId = ? AND kind = ? AND id = ?";
    }
}
