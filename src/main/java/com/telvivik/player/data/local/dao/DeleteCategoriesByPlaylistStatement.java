/*
 * Supplies Room's reusable delete that removes every category row of one playlist, of any kind;
 * the single placeholder takes the playlist id.
 */
package com.telvivik.player.data.local.dao;

import androidx.room.SharedSQLiteStatement;

public final class DeleteCategoriesByPlaylistStatement extends SharedSQLiteStatement {

    final CategoryDaoImpl dao;

    public DeleteCategoriesByPlaylistStatement(CategoryDaoImpl categorydaoimpl, com.telvivik.player.data.local.TelviVikDatabase_Impl onecliktvdatabase_impl) {
        super(onecliktvdatabase_impl);
        dao = categorydaoimpl;
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM categories WHERE playlistId = ?";
    }
}
