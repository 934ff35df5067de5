/*
 * Defines a reusable Room UPDATE that resets isFavorite and isLocked on the categories of one
 * playlist and kind from one profile's rows in profile_category_flags.
 */
package com.telvivik.player.data.local.dao;

import com.telvivik.player.data.local.TelviVikDatabase_Impl;

public final class CategoryFlagUpdateStatement extends androidx.room.SharedSQLiteStatement {
    final ProfileFavoritesDaoImpl dao;

    public CategoryFlagUpdateStatement(ProfileFavoritesDaoImpl profileFavoritesDaoImpl, TelviVikDatabase_Impl telviVikDatabase_Impl) {
        super(telviVikDatabase_Impl);
        this.dao = profileFavoritesDaoImpl;
    }

    @Override // androidx.room.SharedSQLiteStatement
    public final String createQuery() {
        // Bind order is profile id, the same profile id again, playlist id, then kind; EXISTS
        // yields 1 or 0, so a category with no matching flag row is set to 0.
        return "UPDATE categories SET isFavorite = EXISTS(SELECT 1 FROM profile_category_flags f WHERE f.profileId = ? AND f.playlistId = categories.playlistId AND f.kind = categories.kind AND f.categoryId = categories.id AND f.isFavorite = 1), isLocked = EXISTS(SELECT 1 FROM profile_category_flags f WHERE f.profileId = ? AND f.playlistId = categories.playlistId AND f.kind = categories.kind AND f.categoryId = categories.id AND f.isLocked = 1) WHERE playlistId = ? AND kind = ?";
    }
}
