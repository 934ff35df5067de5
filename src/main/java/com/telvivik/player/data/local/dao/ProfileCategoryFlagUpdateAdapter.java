/*
 * Update adapter that rewrites a profile_category_flags row found by profileId, playlistId, kind
 * and categoryId from a ProfileCategoryFlagEntity.
 */
package com.telvivik.player.data.local.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;

import com.telvivik.player.data.local.TelviVikDatabase_Impl;
import com.telvivik.player.data.local.entity.ProfileCategoryFlagEntity;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class ProfileCategoryFlagUpdateAdapter extends EntityDeletionOrUpdateAdapter {
    final ProfileFavoritesDaoImpl this$0;

    public ProfileCategoryFlagUpdateAdapter(ProfileFavoritesDaoImpl profileFavoritesDaoImpl, TelviVikDatabase_Impl telviVikDatabase_Impl) {
        super(telviVikDatabase_Impl);
        this.this$0 = profileFavoritesDaoImpl;
    }

    @Override
    public final String createQuery() {
        // The WHERE keys come from the same entity as the SET values, so the four key columns are
        // rewritten with the values they already have. In effect only isFavorite and isLocked
        // change. When no row matches, nothing is updated.
        return "UPDATE `profile_category_flags` SET `profileId` = ?,`playlistId` = ?,`kind` = ?,`categoryId` = ?,`isFavorite` = ?,`isLocked` = ? WHERE `profileId` = ? AND `playlistId` = ? AND `kind` = ? AND `categoryId` = ?";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object o) {
        ProfileCategoryFlagEntity entity = (ProfileCategoryFlagEntity) o;
        statement.bindLong(1, entity.getProfileId());
        statement.bindLong(2, entity.getPlaylistId());
        statement.bindString(3, entity.getKind());
        statement.bindString(4, entity.getCategoryId());
        statement.bindLong(5, entity.isFavorite() ? 1L : 0L);
        statement.bindLong(6, entity.isLocked() ? 1L : 0L);
        statement.bindLong(7, entity.getProfileId());
        statement.bindLong(8, entity.getPlaylistId());
        statement.bindString(9, entity.getKind());
        statement.bindString(10, entity.getCategoryId());
    }
}
