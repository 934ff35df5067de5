package com.telvivik.player.data.local.dao;

import com.telvivik.player.data.local.TelviVikDatabase_Impl;

public final class ProfileDeleteStatement extends androidx.room.I_2 {
   final ProfileDaoImpl dao;

   public ProfileDeleteStatement(ProfileDaoImpl dao, TelviVikDatabase_Impl database) {
      super(database);
      this.dao = dao;
   }

   @Override
   public final String c() {
      // Deletes by id; a missing id removes nothing and raises no error.
      return "DELETE FROM profiles WHERE id = ?";
   }
}
