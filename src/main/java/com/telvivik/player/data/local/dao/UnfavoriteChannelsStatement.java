/*
 * Reusable Room statement that clears isFavorite on the channels of one playlist and kind whose
 * uid does not appear in one profile's profile_favorites.
 */
package com.telvivik.player.data.local.dao;

import androidx.room.SharedSQLiteStatement;

import com.telvivik.player.data.local.TelviVikDatabase_Impl;

public final class UnfavoriteChannelsStatement extends SharedSQLiteStatement {
  final ProfileFavoritesDaoImpl dao;

  public UnfavoriteChannelsStatement(ProfileFavoritesDaoImpl dao, TelviVikDatabase_Impl database) {
    super(database);
    this.dao = dao;
  }

  @Override
  public final String createQuery() {
    // Five arguments are bound in this order: playlistId, kind, then profileId, playlistId and
    // kind for the subquery. The + prefixes keep SQLite from using indexes on those columns.
    return "UPDATE channels SET isFavorite = 0 WHERE isFavorite = 1 AND +playlistId = ? AND +kind = ? AND uid NOT IN (SELECT uid FROM profile_favorites WHERE profileId = ? AND playlistId = ? AND kind = ?)";
  }
}
