/*
 * Supplies Room with a reusable statement that writes the first bound value into isActive for the
 * playlist whose id is bound second. Other playlists keep their flag.
 */
package com.telvivik.player.data.local.dao;

import androidx.room.SharedSQLiteStatement;
import com.telvivik.player.data.local.TelviVikDatabase_Impl;

public final class PlaylistActiveUpdateQuery extends SharedSQLiteStatement {
    final PlaylistDaoImpl dao;

    public PlaylistActiveUpdateQuery(PlaylistDaoImpl dao, TelviVikDatabase_Impl database_Impl) {
        super(database_Impl);
        this.dao = dao;
    }

    @Override
    public final String createQuery() {
        return "UPDATE playlists SET isActive = ? WHERE id = ?";
    }
}
