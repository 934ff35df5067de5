/*
 * Updates playlist_profile_view rows from PlaylistProfileViewEntity values through Room's update
 * adapter, locating each row by its playlistId and kind.
 */
package com.telvivik.player.data.local.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import com.telvivik.player.data.local.TelviVikDatabase_Impl;
import com.telvivik.player.data.local.entity.PlaylistProfileViewEntity;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class PlaylistProfileViewUpdateAdapter extends EntityDeletionOrUpdateAdapter {
    final ProfileFavoritesDaoImpl this$0;

    public PlaylistProfileViewUpdateAdapter(ProfileFavoritesDaoImpl profileFavoritesDaoImpl, TelviVikDatabase_Impl db) {
        super(db);
        this.this$0 = profileFavoritesDaoImpl;
    }

    @Override
    public final String createQuery() {
        // The row is located by the WHERE pair and all three columns are rewritten.
        return "UPDATE `playlist_profile_view` SET `playlistId` = ?,`kind` = ?,`profileId` = ? WHERE `playlistId` = ? AND `kind` = ?";
    }

    @Override
    public final void bind(SupportSQLiteStatement stmt, Object value) {
        PlaylistProfileViewEntity entity = (PlaylistProfileViewEntity) value;
        stmt.bindLong(1, entity.getPlaylistId());
        stmt.bindString(2, entity.getKind());
        stmt.bindLong(3, entity.getProfileId());
        // Parameters 4 and 5 repeat the entity's own playlistId and kind, so only profileId can
        // change. An entity of playlistId 7, kind "live", profileId 3 sets profileId to 3 on that
        // row; when no row has 7 and "live", nothing changes.
        stmt.bindLong(4, entity.getPlaylistId());
        stmt.bindString(5, entity.getKind());
    }
}
