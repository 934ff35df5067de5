/*
 * Update adapter that rewrites a profile_favorites row, found by profileId and uid, from a
 * ProfileFavoriteEntity.
 */
package com.telvivik.player.data.local.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;

import com.telvivik.player.data.local.TelviVikDatabase_Impl;
import com.telvivik.player.data.local.entity.ProfileFavoriteEntity;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class ProfileFavoriteUpdateAdapter extends EntityDeletionOrUpdateAdapter {
    final ProfileFavoritesDaoImpl this$0;

    public ProfileFavoriteUpdateAdapter(ProfileFavoritesDaoImpl profileFavoritesDaoImpl, TelviVikDatabase_Impl telviVikDatabase_Impl) {
        super(telviVikDatabase_Impl);
        this.this$0 = profileFavoritesDaoImpl;
    }

    @Override
    public final String createQuery() {
        // Because the row is matched by profileId and uid taken from the same entity, only
        // playlistId, kind and addedAtSec can actually change. An entity with no matching row
        // updates nothing.
        return "UPDATE `profile_favorites` SET `profileId` = ?,`uid` = ?,`playlistId` = ?,`kind` = ?,`addedAtSec` = ? WHERE `profileId` = ? AND `uid` = ?";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object o) {
        ProfileFavoriteEntity entity = (ProfileFavoriteEntity) o;
        statement.bindLong(1, entity.getProfileId());
        statement.bindString(2, entity.getUid());
        statement.bindLong(3, entity.getPlaylistId());
        statement.bindString(4, entity.getKind());
        statement.bindLong(5, entity.getAddedAtSec());
        statement.bindLong(6, entity.getProfileId());
        statement.bindString(7, entity.getUid());
    }
}
