/*
 * Supplies Room's reusable delete for category rows that match both a playlist id and a kind; bind
 * the playlist id at index 1 and the kind at index 2.
 */
package com.telvivik.player.data.local.dao;

import androidx.room.SharedSQLiteStatement;

public final class DeleteCategoriesByKindStatement extends SharedSQLiteStatement {

    final CategoryDaoImpl dao;

    public DeleteCategoriesByKindStatement(CategoryDaoImpl categorydaoimpl, com.telvivik.player.data.local.TelviVikDatabase_Impl onecliktvdatabase_impl) {
        super(onecliktvdatabase_impl);
        dao = categorydaoimpl;
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM categories WHERE playlistId = ? AND kind = ?";
    }
}
