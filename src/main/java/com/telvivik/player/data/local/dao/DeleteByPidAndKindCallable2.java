/*
 * Binds a long pid to slot 1 and a kind string to slot 2 of the category dao's shared statement
 * from access$getDeleteByPlaylistAndKindStatement. It executes the statement in a transaction and
 * returns Unit.
 */
package com.telvivik.player.data.local.dao;

import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.Unit;

import java.util.concurrent.Callable;

public final class DeleteByPidAndKindCallable2 implements Callable {
  final CategoryDaoImpl dao;

  final long pid;

  final String kind;

  public DeleteByPidAndKindCallable2(final CategoryDaoImpl dao, final long pid,
      final String kind) {
    this.dao = dao;
    this.pid = pid;
    this.kind = kind;
  }

  @Override
  @SuppressWarnings("unchecked")
  public final Object call() {
    final SupportSQLiteStatement _stmt = CategoryDaoImpl.access$getDeleteByPlaylistAndKindStatement(dao).acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, pid);
    _argIndex = 2;
    // kind has to be non-null, since bindString does not accept null and this method never calls
    // bindNull.
    _stmt.bindString(_argIndex, kind);
    try {
      CategoryDaoImpl.access$getDatabase$p(dao).beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        // Reached only if executeUpdateDelete returns normally; otherwise endTransaction undoes
        // the change. The affected-row count is not returned.
        CategoryDaoImpl.access$getDatabase$p(dao).setTransactionSuccessful();
        return Unit.INSTANCE;
      } finally {
        CategoryDaoImpl.access$getDatabase$p(dao).endTransaction();
      }
    } finally {
      CategoryDaoImpl.access$getDeleteByPlaylistAndKindStatement(dao).release(_stmt);
    }
  }
}
