/*
 * Binds pid to slot 1 of the category dao's statement from access$getDeleteByPlaylistStatement and
 * executes it in a transaction, returning Unit. The statement is released afterwards on every
 * path.
 */
package com.telvivik.player.data.local.dao;

import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.Unit;

import java.util.concurrent.Callable;

public final class DeleteByPidCallable22 implements Callable {
  final CategoryDaoImpl dao;

  final long pid;

  public DeleteByPidCallable22(final CategoryDaoImpl dao, final long pid) {
    this.dao = dao;
    this.pid = pid;
  }

  @Override
  @SuppressWarnings("unchecked")
  public final Object call() {
    final SupportSQLiteStatement _stmt = CategoryDaoImpl.access$getDeleteByPlaylistStatement(dao).acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, pid);
    try {
      CategoryDaoImpl.access$getDatabase$p(dao).beginTransaction();
      try {
        // The affected-row count is ignored, so the caller learns nothing about how many rows
        // changed.
        _stmt.executeUpdateDelete();
        CategoryDaoImpl.access$getDatabase$p(dao).setTransactionSuccessful();
        return Unit.INSTANCE;
      } finally {
        CategoryDaoImpl.access$getDatabase$p(dao).endTransaction();
      }
    } finally {
      CategoryDaoImpl.access$getDeleteByPlaylistStatement(dao).release(_stmt);
    }
  }
}
