/*
 * Shared compiled UPDATE of profile_category_flags. Callers bind the favourite value first, then
 * profileId, playlistId, kind and categoryId. A key with no row changes nothing, since no row is
 * inserted.
 */
package com.telvivik.player.data.local.dao;

import androidx.room.SharedSQLiteStatement;

import com.telvivik.player.data.local.TelviVikDatabase_Impl;

/** Sets the favourite flag of one category for one profile. */
public final class SetFlagFavoriteStatement extends SharedSQLiteStatement {
    public SetFlagFavoriteStatement(ProfileFavoritesDaoImpl dao, TelviVikDatabase_Impl database) {
        super(database);
    }

    @Override
    public String createQuery() {
        return "UPDATE profile_category_flags SET isFavorite = ? WHERE profileId = ? AND playlistId = ? AND kind = ? AND categoryId = ?";
    }
}
