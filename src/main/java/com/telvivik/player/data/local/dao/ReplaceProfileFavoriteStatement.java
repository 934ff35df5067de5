/*
 * Holds the SQL that changes a favorite's uid within one profile; its placeholders take the new
 * uid, the profileId and the old uid, in that order.
 */
package com.telvivik.player.data.local.dao;

import com.telvivik.player.data.local.TelviVikDatabase_Impl;

public final class ReplaceProfileFavoriteStatement extends androidx.room.SharedSQLiteStatement {
  final ProfileFavoritesDaoImpl dao;

  public ReplaceProfileFavoriteStatement(ProfileFavoritesDaoImpl dao,
      final TelviVikDatabase_Impl __db) {
    super(__db);
    this.dao = dao;
  }

  @Override
  public final String createQuery() {
    // Because of OR REPLACE, an update that would break a uniqueness constraint deletes the
    // conflicting row and goes ahead instead of failing.
    final String _query = "UPDATE OR REPLACE profile_favorites SET uid = ? WHERE profileId = ? AND uid = ?";
    return _query;
  }
}
