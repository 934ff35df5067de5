/*
 * Lets Room insert ProfileFavoriteEntity rows into profile_favorites. createQuery supplies the SQL
 * with five placeholders, and bind fills them from one entity per insert.
 */
package com.telvivik.player.data.local.dao;

import com.telvivik.player.data.local.TelviVikDatabase_Impl;
import com.telvivik.player.data.local.entity.ProfileFavoriteEntity;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class ProfileFavoriteInsertAdapter extends androidx.room.EntityInsertionAdapter {
    final ProfileFavoritesDaoImpl this$0;

    public ProfileFavoriteInsertAdapter(final ProfileFavoritesDaoImpl dao, final TelviVikDatabase_Impl database) {
        super(database);
        this.this$0 = dao;
    }

    @Override
    public final String createQuery() {
        // The SQL has no OR REPLACE or OR IGNORE clause, so a row that breaks a table constraint
        // fails under SQLite's default conflict handling.
        return "INSERT INTO `profile_favorites` (`profileId`,`uid`,`playlistId`,`kind`,`addedAtSec`) VALUES (?,?,?,?,?)";
    }

    @Override
    public final void bind(final SupportSQLiteStatement statement, final Object item) {
        // Positions 1 to 5 follow the column list in createQuery. Reordering one side without the
        // other stores values in the wrong columns.
        final ProfileFavoriteEntity entity = (ProfileFavoriteEntity) item;
        statement.bindLong(1, entity.getProfileId());
        statement.bindString(2, entity.getUid());
        statement.bindLong(3, entity.getPlaylistId());
        statement.bindString(4, entity.getKind());
        statement.bindLong(5, entity.getAddedAtSec());
    }
}
