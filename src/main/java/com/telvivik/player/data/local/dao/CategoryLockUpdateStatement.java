/*
 * Supplies Room with a reusable UPDATE statement on the categories table. Callers acquire it, bind
 * the new lock value and then playlistId, kind and id in that order, execute it and release it.
 */
package com.telvivik.player.data.local.dao;

import androidx.room.SharedSQLiteStatement;
import com.telvivik.player.data.local.TelviVikDatabase_Impl;

/**
 * Sets the lock flag of a category by playlist, kind and id.
 */
public final class CategoryLockUpdateStatement extends SharedSQLiteStatement {
    final ProfileFavoritesDaoImpl dao;

    public CategoryLockUpdateStatement(ProfileFavoritesDaoImpl profileFavoritesDaoImpl, TelviVikDatabase_Impl roomDatabase) {
        super(roomDatabase);
        this.dao = profileFavoritesDaoImpl;
    }

    @Override
    public final String createQuery() {
        // The lock value is bound first, and playlistId, kind and id follow at placeholders 2, 3
        // and 4.
        return "UPDATE categories SET isLocked = ? WHERE playlistId = ? AND kind = ? AND id = ?";
    }
}
