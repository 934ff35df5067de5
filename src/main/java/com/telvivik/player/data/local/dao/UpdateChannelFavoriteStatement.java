/*
 * SQL that sets one channel's favorite flag by uid: bind the flag (0 or 1) first and the uid
 * second.
 */
package com.telvivik.player.data.local.dao;

import com.telvivik.player.data.local.TelviVikDatabase_Impl;

public final class UpdateChannelFavoriteStatement extends androidx.room.SharedSQLiteStatement {
  final ChannelDaoImpl dao;

  public UpdateChannelFavoriteStatement(ChannelDaoImpl dao,
      final TelviVikDatabase_Impl __db) {
    super(__db);
    this.dao = dao;
  }

  @Override
  public final String createQuery() {
    // A uid that matches no channel changes zero rows and raises no error.
    final String _query = "UPDATE channels SET isFavorite = ? WHERE uid = ?";
    return _query;
  }
}
