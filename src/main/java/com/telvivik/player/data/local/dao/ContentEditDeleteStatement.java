package com.telvivik.player.data.local.dao;

import androidx.room.SharedSQLiteStatement;
import com.telvivik.player.data.local.TelviVikDatabase_Impl;

/**
 * Deletes a single content edit identified by profile, playlist, op, level, kind and item key.
 */
public final class ContentEditDeleteStatement extends SharedSQLiteStatement {
    final ContentEditDaoImpl dao;

    public ContentEditDeleteStatement(ContentEditDaoImpl contentEditDaoImpl, TelviVikDatabase_Impl roomDatabase) {
        super(roomDatabase);
        this.dao = contentEditDaoImpl;
    }

    @Override
    public final String createQuery() {
        // All six placeholders must be bound in this order; a row is removed only when every key
        // part matches.
        return "DELETE FROM content_edits WHERE profileId = ? AND playlistId = ? AND op = ? AND level = ? AND kind = ? AND itemKey = ?";
    }
}
