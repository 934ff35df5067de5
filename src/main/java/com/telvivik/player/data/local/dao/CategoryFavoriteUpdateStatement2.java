/*
 * Holds a reusable Room update that sets the favorite flag of the categories picked by playlist
 * id, name and kind.
 */
package com.telvivik.player.data.local.dao;

import com.telvivik.player.data.local.TelviVikDatabase_Impl;

public final class CategoryFavoriteUpdateStatement2 extends androidx.room.SharedSQLiteStatement {
    final CategoryDaoImpl dao;

    public CategoryFavoriteUpdateStatement2(CategoryDaoImpl dao, TelviVikDatabase_Impl database) {
        super(database);
        this.dao = dao;
    }

    @Override
    public final String createQuery() {
        // Bind order is isFavorite, playlistId, name, kind; this reaches only the one playlist
        // bound here.
        return "UPDATE categories SET isFavorite = ? WHERE playlistId = ? AND name = ? AND kind = ?";
    }
}
