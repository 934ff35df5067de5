/*
 * Holds a reusable Room statement that sets the favorite flag on categories with a given name and
 * kind, across every playlist whose isActive is 1.
 */
package com.telvivik.player.data.local.dao;

import com.telvivik.player.data.local.TelviVikDatabase_Impl;

public final class ActiveCategoryFavoriteUpdateStatement extends androidx.room.SharedSQLiteStatement {
    final CategoryDaoImpl dao;

    public ActiveCategoryFavoriteUpdateStatement(CategoryDaoImpl dao, TelviVikDatabase_Impl database) {
        super(database);
        this.dao = dao;
    }

    @Override
    public final String createQuery() {
        // Bind order is isFavorite, name, kind; the playlist filter comes from the subquery, so no
        // playlist id is bound.
        return "UPDATE categories SET isFavorite = ? WHERE playlistId IN (SELECT id FROM playlists WHERE isActive = 1) AND name = ? AND kind = ?";
    }
}
