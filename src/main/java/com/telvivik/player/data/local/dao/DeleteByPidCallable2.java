/*
 * Runs the favorites dao's statement from access$getClearFavoritesStatement with pid bound to its
 * only placeholder. The statement executes inside a transaction on that dao's database, and the
 * method returns Unit.
 */
package com.telvivik.player.data.local.dao;

import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.Unit;

import java.util.concurrent.Callable;

public final class DeleteByPidCallable2 implements Callable {
  final ProfileFavoritesDaoImpl dao;

  final long pid;

  public DeleteByPidCallable2(final ProfileFavoritesDaoImpl dao, final long pid) {
    this.dao = dao;
    this.pid = pid;
  }

  @Override
  @SuppressWarnings("unchecked")
  public final Object call() {
    final SupportSQLiteStatement _stmt = ProfileFavoritesDaoImpl.access$getClearFavoritesStatement(dao).acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, pid);
    try {
      ProfileFavoritesDaoImpl.access$getDatabase$p(dao).beginTransaction();
      try {
        // The number of affected rows is discarded; zero matching rows is not reported.
        _stmt.executeUpdateDelete();
        ProfileFavoritesDaoImpl.access$getDatabase$p(dao).setTransactionSuccessful();
        return Unit.INSTANCE;
      } finally {
        ProfileFavoritesDaoImpl.access$getDatabase$p(dao).endTransaction();
      }
    } finally {
      // The finally block returns the statement to the dao even if the transaction throws.
      ProfileFavoritesDaoImpl.access$getClearFavoritesStatement(dao).release(_stmt);
    }
  }
}
