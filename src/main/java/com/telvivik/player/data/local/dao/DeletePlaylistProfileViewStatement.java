/*
 * Supplies SQL that removes every playlist_profile_view row belonging to one playlist.
 */
package com.telvivik.player.data.local.dao;

import androidx.room.SharedSQLiteStatement;

import com.telvivik.player.data.local.TelviVikDatabase_Impl;

public final class DeletePlaylistProfileViewStatement extends SharedSQLiteStatement {
   final ProfileFavoritesDaoImpl this$0;

   @Override
   public final String createQuery() {
      // The playlist id goes to index 1; all profiles' rows for that playlist go at once.
      return "DELETE FROM playlist_profile_view WHERE playlistId = ?";
   }

   public DeletePlaylistProfileViewStatement(ProfileFavoritesDaoImpl dao, TelviVikDatabase_Impl database) {
      super(database);
      this.this$0 = dao;
   }
}
