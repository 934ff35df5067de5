/*
 * Reusable Room statement that marks as favorite every channel listed in one profile's
 * profile_favorites for a given playlist and kind.
 */
package com.telvivik.player.data.local.dao;

import androidx.room.SharedSQLiteStatement;

import com.telvivik.player.data.local.TelviVikDatabase_Impl;

public final class FavoriteChannelsStatement extends SharedSQLiteStatement {
  final ProfileFavoritesDaoImpl dao;

  public FavoriteChannelsStatement(ProfileFavoritesDaoImpl dao, TelviVikDatabase_Impl database) {
    super(database);
    this.dao = dao;
  }

  @Override
  public final String createQuery() {
    // Bind order is profileId, playlistId, kind. The unary + on +isFavorite keeps SQLite from
    // using an index on that column, and the = 0 test updates only rows that change.
    return "UPDATE channels SET isFavorite = 1 WHERE uid IN (SELECT uid FROM profile_favorites WHERE profileId = ? AND playlistId = ? AND kind = ?) AND +isFavorite = 0";
  }
}
