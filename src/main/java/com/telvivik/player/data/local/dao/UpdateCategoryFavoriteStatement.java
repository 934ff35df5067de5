/*
 * Supplies Room's reusable update that sets isFavorite on one category, found by playlist id, id
 * and kind. Bind the flag first, then those three keys in that order.
 */
package com.telvivik.player.data.local.dao;

import androidx.room.SharedSQLiteStatement;

public final class UpdateCategoryFavoriteStatement extends SharedSQLiteStatement {

    final CategoryDaoImpl dao;

    public UpdateCategoryFavoriteStatement(CategoryDaoImpl categorydaoimpl, com.telvivik.player.data.local.TelviVikDatabase_Impl onecliktvdatabase_impl) {
        super(onecliktvdatabase_impl);
        dao = categorydaoimpl;
    }

    @Override
    public final String createQuery() {
        return "UPDATE categories SET isFavorite = ? WHERE playlistId = ? AND id = ? AND kind = ?";
    }
}
