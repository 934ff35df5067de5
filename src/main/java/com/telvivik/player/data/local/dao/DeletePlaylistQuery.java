/*
 * Supplies reusable SQL that deletes the playlists row whose id the caller binds to the single
 * placeholder.
 */
package com.telvivik.player.data.local.dao;

import com.telvivik.player.data.local.TelviVikDatabase_Impl;

public final class DeletePlaylistQuery extends androidx.room.SharedSQLiteStatement {
  final PlaylistDaoImpl dao;

  public DeletePlaylistQuery(final PlaylistDaoImpl dao, final TelviVikDatabase_Impl database) {
    super(database);
    this.dao = dao;
  }

  @Override
  public final String createQuery() {
    return "DELETE FROM playlists WHERE id = ?";
  }
}
