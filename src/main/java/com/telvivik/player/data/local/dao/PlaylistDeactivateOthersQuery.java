/*
 * Supplies a reusable statement that touches every playlist row in one pass.
 */
package com.telvivik.player.data.local.dao;

import androidx.room.SharedSQLiteStatement;
import com.telvivik.player.data.local.TelviVikDatabase_Impl;

public final class PlaylistDeactivateOthersQuery extends SharedSQLiteStatement {
    final PlaylistDaoImpl dao;

    public PlaylistDeactivateOthersQuery(PlaylistDaoImpl dao, TelviVikDatabase_Impl database_Impl) {
        super(database_Impl);
        this.dao = dao;
    }

    // Marks only the playlist with the given id as active.
    @Override
    public final String createQuery() {
        // The comparison yields 1 or 0 for each row. With 7 bound, row 7 gets 1 and row 3 gets 0,
        // and if no row has that id, all rows become inactive.
        return "UPDATE playlists SET isActive = (id = ?)";
    }
}
