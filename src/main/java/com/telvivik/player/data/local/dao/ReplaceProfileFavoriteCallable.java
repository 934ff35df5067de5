/*
 * Runs the DAO's shared unmark statement with five bound arguments inside a transaction and
 * returns the number of rows it changed.
 */
package com.telvivik.player.data.local.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

public final class ReplaceProfileFavoriteCallable implements Callable<Integer> {
  final long profileId;

  final String kind;

  final long playlistId;

  final ProfileFavoritesDaoImpl dao;

  public ReplaceProfileFavoriteCallable(long profileId, long playlistId,
      ProfileFavoritesDaoImpl dao,
      String kind) {
    this.dao = dao;
    this.profileId = profileId;
    this.kind = kind;
    this.playlistId = playlistId;
  }

  @Override
  public final Integer call() {
    // Arguments are bound before the transaction starts, and the outer finally releases the
    // statement on every path.
    final SupportSQLiteStatement _stmt = ProfileFavoritesDaoImpl.getUnmarkFavoritesNotInStatement(dao).acquire();
    int _argIndex = 1;
    // profileId and kind each fill two placeholders (1 and 4, 2 and 5), with playlistId at 3, so
    // the SQL must follow that layout.
    _stmt.bindLong(_argIndex, profileId);
    _argIndex = 2;
    _stmt.bindString(_argIndex, kind);
    _argIndex = 3;
    _stmt.bindLong(_argIndex, playlistId);
    _argIndex = 4;
    _stmt.bindLong(_argIndex, profileId);
    _argIndex = 5;
    _stmt.bindString(_argIndex, kind);
    try {
      ProfileFavoritesDaoImpl.getDatabase(dao).beginTransaction();
      try {
        // executeUpdateDelete returns the affected row count, which becomes the result; 0 means
        // nothing matched.
        final Integer _result = _stmt.executeUpdateDelete();
        ProfileFavoritesDaoImpl.getDatabase(dao).setTransactionSuccessful();
        return _result;
      } finally {
        ProfileFavoritesDaoImpl.getDatabase(dao).endTransaction();
      }
    } finally {
      ProfileFavoritesDaoImpl.getUnmarkFavoritesNotInStatement(dao).release(_stmt);
    }
  }
}
