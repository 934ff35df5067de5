/*
 * Inserts PlaylistProfileViewEntity rows into playlist_profile_view through Room's insertion
 * adapter, which calls createQuery for the SQL and bind for each entity.
 */
package com.telvivik.player.data.local.dao;

import androidx.room.EntityInsertionAdapter;
import com.telvivik.player.data.local.TelviVikDatabase_Impl;
import com.telvivik.player.data.local.entity.PlaylistProfileViewEntity;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class PlaylistProfileViewInsertAdapter extends EntityInsertionAdapter {
    final ProfileFavoritesDaoImpl this$0;

    public PlaylistProfileViewInsertAdapter(ProfileFavoritesDaoImpl profileFavoritesDaoImpl, TelviVikDatabase_Impl db) {
        super(db);
        this.this$0 = profileFavoritesDaoImpl;
    }

    @Override
    public final String createQuery() {
        // A plain INSERT uses SQLite's default ABORT rule, so a row breaking a table constraint
        // makes the insert fail instead of replacing the existing row.
        return "INSERT INTO `playlist_profile_view` (`playlistId`,`kind`,`profileId`) VALUES (?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement stmt, Object value) {
        PlaylistProfileViewEntity entity = (PlaylistProfileViewEntity) value;
        // Binding order playlistId, kind, profileId matches the column list; kind has no null
        // branch and is always bound as a string.
        stmt.bindLong(1, entity.getPlaylistId());
        stmt.bindString(2, entity.getKind());
        stmt.bindLong(3, entity.getProfileId());
    }
}
