/*
 * Sets or clears the expiry of one download by id, running the DAO's shared statement in a
 * transaction and returning Unit.
 */
package com.telvivik.player.data.local.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

public final class UpdateExpiryCallable implements Callable<kotlin.Unit> {
  final Long expiresAt;

  final long id;

  final DownloadDaoImpl dao;

  public UpdateExpiryCallable(DownloadDaoImpl dao, Long expiresAt, long id) {
    this.dao = dao;
    this.expiresAt = expiresAt;
    this.id = id;
  }

  @Override
  public final kotlin.Unit call() {
    final SupportSQLiteStatement _stmt = DownloadDaoImpl.getSetExpiryStatement(dao).acquire();
    int _argIndex = 1;
    // A null expiresAt binds SQL NULL, which clears the value; otherwise the long is bound as is,
    // so 5000 is stored as 5000.
    if (expiresAt == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, expiresAt);
    }
    _argIndex = 2;
    // id fills placeholder 2, so the SQL must take the expiry first.
    _stmt.bindLong(_argIndex, id);
    try {
      DownloadDaoImpl.getDb(dao).beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        DownloadDaoImpl.getDb(dao).setTransactionSuccessful();
      } finally {
        DownloadDaoImpl.getDb(dao).endTransaction();
      }
    } finally {
      // Releasing in the outer finally frees the shared statement even when the update throws.
      DownloadDaoImpl.getSetExpiryStatement(dao).release(_stmt);
    }
    return kotlin.Unit.INSTANCE;
  }
}
