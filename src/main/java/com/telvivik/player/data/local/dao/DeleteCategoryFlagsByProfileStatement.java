/*
 * Gives Room's SharedSQLiteStatement SQL that removes every profile_category_flags row for one
 * profile.
 */
package com.telvivik.player.data.local.dao;

import androidx.room.SharedSQLiteStatement;

import com.telvivik.player.data.local.TelviVikDatabase_Impl;

public final class DeleteCategoryFlagsByProfileStatement extends SharedSQLiteStatement {
   final ProfileFavoritesDaoImpl this$0;

   @Override
   public final String createQuery() {
      // Index 1 takes the profile id; rows of other profiles are untouched.
      return "DELETE FROM profile_category_flags WHERE profileId = ?";
   }

   public DeleteCategoryFlagsByProfileStatement(ProfileFavoritesDaoImpl dao, TelviVikDatabase_Impl database) {
      super(database);
      this.this$0 = dao;
   }
}
