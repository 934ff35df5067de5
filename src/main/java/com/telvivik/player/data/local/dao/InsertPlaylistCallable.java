/*
 * Inserts one PlaylistEntity through the playlist dao's insertion adapter inside a transaction and
 * returns the id reported by insertAndReturnId, boxed as a Long. If the insert throws, the
 * transaction ends without being marked successful and is rolled back.
 */
package com.telvivik.player.data.local.dao;

import com.telvivik.player.data.local.entity.PlaylistEntity;

import java.util.concurrent.Callable;

public final class InsertPlaylistCallable implements Callable {
  final PlaylistDaoImpl dao;

  final PlaylistEntity playlist;

  public InsertPlaylistCallable(final PlaylistDaoImpl dao, final PlaylistEntity playlist) {
    this.dao = dao;
    this.playlist = playlist;
  }

  @Override
  @SuppressWarnings("unchecked")
  public final Object call() {
    PlaylistDaoImpl.access$getDb$p(dao).beginTransaction();
    try {
      final Long _result;
      final long _tmp;
      // insertAndReturnId gives the row id of the new row, which becomes the call's result.
      _tmp = PlaylistDaoImpl.access$getInsertionAdapterOfPlaylistEntity$p(dao).insertAndReturnId(playlist);
      _result = _tmp;
      PlaylistDaoImpl.access$getDb$p(dao).setTransactionSuccessful();
      return _result;
    } finally {
      PlaylistDaoImpl.access$getDb$p(dao).endTransaction();
    }
  }
}
