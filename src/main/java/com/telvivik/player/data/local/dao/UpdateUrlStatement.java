/*
 * Supplies the SQL of a reusable shared statement that replaces one playlist's url and epgUrl
 * together; callers bind url at 1, epgUrl at 2 and the playlist id at 3.
 */
package com.telvivik.player.data.local.dao;

import com.telvivik.player.data.local.TelviVikDatabase_Impl;

import androidx.room.SharedSQLiteStatement;

public final class UpdateUrlStatement extends SharedSQLiteStatement {
    final PlaylistDaoImpl dao;

    public UpdateUrlStatement(PlaylistDaoImpl playlistDaoImpl, TelviVikDatabase_Impl telviVikDatabase_Impl) {
        super(telviVikDatabase_Impl);
        this.dao = playlistDaoImpl;
    }

    @Override // androidx.room.SharedSQLiteStatement
    public final String createQuery() {
        return "UPDATE playlists SET url = ?, epgUrl = ? WHERE id = ?";
    }
}
