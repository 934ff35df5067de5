/*
 * Binds one long into the statement that the favorites dao returns from
 * access$getDeleteViewsForPlaylistStatement, executes it as an update or delete inside a
 * transaction on that dao's database, and returns Unit.
 */
package com.telvivik.player.data.local.dao;

import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.Unit;

import java.util.concurrent.Callable;

public final class DeleteByIdCallable3 implements Callable {
  final ProfileFavoritesDaoImpl dao;

  final long pid;

  public DeleteByIdCallable3(final ProfileFavoritesDaoImpl dao, final long pid) {
    this.dao = dao;
    this.pid = pid;
  }

  @Override
  @SuppressWarnings("unchecked")
  public final Object call() {
    final SupportSQLiteStatement _stmt = ProfileFavoritesDaoImpl.access$getDeleteViewsForPlaylistStatement(dao).acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, pid);
    try {
      ProfileFavoritesDaoImpl.access$getDatabase$p(dao).beginTransaction();
      try {
        // The affected-row count is thrown away, so a caller can't tell whether any row matched
        // pid.
        _stmt.executeUpdateDelete();
        ProfileFavoritesDaoImpl.access$getDatabase$p(dao).setTransactionSuccessful();
        return Unit.INSTANCE;
      } finally {
        ProfileFavoritesDaoImpl.access$getDatabase$p(dao).endTransaction();
      }
    } finally {
      // Release runs even when the transaction fails, so the shared statement is free for the next
      // acquire.
      ProfileFavoritesDaoImpl.access$getDeleteViewsForPlaylistStatement(dao).release(_stmt);
    }
  }
}
