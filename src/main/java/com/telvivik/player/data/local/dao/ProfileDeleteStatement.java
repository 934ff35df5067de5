/*
 * Holds a reusable Room statement that deletes the profiles row whose id is bound as argument 1;
 * an id with no row deletes nothing.
 */
package com.telvivik.player.data.local.dao;

import com.telvivik.player.data.local.TelviVikDatabase_Impl;

public final class ProfileDeleteStatement extends androidx.room.SharedSQLiteStatement {
   final ProfileDaoImpl dao;

   public ProfileDeleteStatement(ProfileDaoImpl dao, TelviVikDatabase_Impl database) {
      super(database);
      this.dao = dao;
   }

   @Override
   public final String createQuery() {
      return "DELETE FROM profiles WHERE id = ?";
   }
}
