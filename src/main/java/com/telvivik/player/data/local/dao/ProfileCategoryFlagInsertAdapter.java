/*
 * Insert adapter that writes a ProfileCategoryFlagEntity into profile_category_flags by binding
 * its fields to the six placeholders.
 */
package com.telvivik.player.data.local.dao;

import androidx.room.EntityInsertionAdapter;

import com.telvivik.player.data.local.TelviVikDatabase_Impl;
import com.telvivik.player.data.local.entity.ProfileCategoryFlagEntity;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class ProfileCategoryFlagInsertAdapter extends EntityInsertionAdapter {
    final ProfileFavoritesDaoImpl this$0;

    public ProfileCategoryFlagInsertAdapter(ProfileFavoritesDaoImpl profileFavoritesDaoImpl, TelviVikDatabase_Impl telviVikDatabase_Impl) {
        super(telviVikDatabase_Impl);
        this.this$0 = profileFavoritesDaoImpl;
    }

    @Override
    public final String createQuery() {
        // The statement has no conflict clause, so a row that violates a table constraint makes
        // the insert fail rather than replace the existing row.
        return "INSERT INTO `profile_category_flags` (`profileId`,`playlistId`,`kind`,`categoryId`,`isFavorite`,`isLocked`) VALUES (?,?,?,?,?,?)";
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
    }
}
