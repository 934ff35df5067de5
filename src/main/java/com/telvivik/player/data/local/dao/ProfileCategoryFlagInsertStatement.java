/*
 * Holds a reusable Room insert that creates a profile category flag row with isFavorite and
 * isLocked both set to 0.
 */
package com.telvivik.player.data.local.dao;

import com.telvivik.player.data.local.TelviVikDatabase_Impl;

public final class ProfileCategoryFlagInsertStatement extends androidx.room.SharedSQLiteStatement {
   final ProfileFavoritesDaoImpl dao;

   public ProfileCategoryFlagInsertStatement(ProfileFavoritesDaoImpl dao, TelviVikDatabase_Impl database) {
      super(database);
      this.dao = dao;
   }

   @Override
   public final String createQuery() {
      // OR IGNORE skips a row that clashes with an existing key and leaves that row's flags
      // untouched. Binds are profileId, playlistId, kind, categoryId.
      return "INSERT OR IGNORE INTO profile_category_flags (profileId, playlistId, kind, categoryId, isFavorite, isLocked) VALUES (?, ?, ?, ?, 0, 0)";
   }
}
