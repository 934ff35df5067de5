/*
 * Shared Room statement that deletes all content_edits rows for the profile id bound as its only
 * argument. It ignores which playlist a row belongs to.
 */
package com.telvivik.player.data.local.dao;

import androidx.room.SharedSQLiteStatement;
import com.telvivik.player.data.local.TelviVikDatabase_Impl;

public final class ContentEditDeleteByProfile
extends SharedSQLiteStatement {
    final ContentEditDaoImpl contentEditDao;

    public ContentEditDeleteByProfile(ContentEditDaoImpl contentEditDao, TelviVikDatabase_Impl database) {
        super(database);
        this.contentEditDao = contentEditDao;
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM content_edits WHERE profileId = ?";
    }
}
