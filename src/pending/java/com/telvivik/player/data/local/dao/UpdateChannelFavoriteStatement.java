package com.telvivik.player.data.local.dao;

import com.telvivik.player.data.local.TelviVikDatabase_Impl;

/**
 * Sets one channel's favorite flag, binding the flag value first and then the channel uid.
 */
public final class UpdateChannelFavoriteStatement extends androidx.room.I_2 {
  final ChannelDaoImpl dao;

  public UpdateChannelFavoriteStatement(ChannelDaoImpl dao,
      final TelviVikDatabase_Impl __db) {
    super(__db);
    this.dao = dao;
  }

  @Override
  public final String c() {
    final String _query = "UPDATE channels SET isFavorite = ? WHERE uid = ?";
    return _query;
  }
}
