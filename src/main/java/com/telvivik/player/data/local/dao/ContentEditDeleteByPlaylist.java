/*
 * Shared Room statement that removes every content edit belonging to the playlist id bound as its
 * single argument. Other playlists' edits are left alone.
 */
package com.telvivik.player.data.local.dao;

import androidx.room.SharedSQLiteStatement;
import com.telvivik.player.data.local.TelviVikDatabase_Impl;

public final class ContentEditDeleteByPlaylist
extends SharedSQLiteStatement {
    final ContentEditDaoImpl contentEditDao;

    public ContentEditDeleteByPlaylist(ContentEditDaoImpl contentEditDao, TelviVikDatabase_Impl database) {
        super(database);
        this.contentEditDao = contentEditDao;
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM content_edits WHERE playlistId = ?";
    }
}
