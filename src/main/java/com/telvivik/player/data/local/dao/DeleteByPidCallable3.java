/*
 * Executes the favorites dao's statement from access$getDeleteFlagsForProfileStatement with pid
 * bound as its one argument. The call runs inside a transaction on the dao's database and returns
 * Unit.
 */
package com.telvivik.player.data.local.dao;

import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.Unit;

import java.util.concurrent.Callable;

public final class DeleteByPidCallable3 implements Callable {
  final ProfileFavoritesDaoImpl dao;

  final long pid;

  public DeleteByPidCallable3(final ProfileFavoritesDaoImpl dao, final long pid) {
    this.dao = dao;
    this.pid = pid;
  }

  @Override
  @SuppressWarnings("unchecked")
  public final Object call() {
    final SupportSQLiteStatement _stmt = ProfileFavoritesDaoImpl.access$getDeleteFlagsForProfileStatement(dao).acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, pid);
    try {
      ProfileFavoritesDaoImpl.access$getDatabase$p(dao).beginTransaction();
      try {
        // The affected-row count from executeUpdateDelete is not used, so an id with no rows still
        // returns Unit.
        _stmt.executeUpdateDelete();
        ProfileFavoritesDaoImpl.access$getDatabase$p(dao).setTransactionSuccessful();
        return Unit.INSTANCE;
      } finally {
        ProfileFavoritesDaoImpl.access$getDatabase$p(dao).endTransaction();
      }
    } finally {
      // Release happens in finally, so a failed update still hands the shared statement back for
      // the next acquire.
      ProfileFavoritesDaoImpl.access$getDeleteFlagsForProfileStatement(dao).release(_stmt);
    }
  }
}
