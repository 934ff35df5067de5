package com.telvivik.player.data.local.dao;

import app.database.StatementWrapper;

import java.util.concurrent.Callable;

/**
 * Sets or clears the expiry of one download row inside a transaction and returns the shared unit
 * value.
 */
public final class UpdateExpiryCallable implements Callable<W3.B_2> {
  final Long expiresAt;

  final long id;

  final DownloadDaoImpl dao;

  public UpdateExpiryCallable(DownloadDaoImpl dao, Long expiresAt, long id) {
    this.dao = dao;
    this.expiresAt = expiresAt;
    this.id = id;
  }

  @Override
  public final W3.B_2 call() {
    final StatementWrapper _stmt = DownloadDaoImpl.getSetExpiryStatement(dao).a();
    int _argIndex = 1;
    // A null expiry binds SQL NULL, clearing the stored value instead of writing a number.
    if (expiresAt == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, expiresAt);
    }
    _argIndex = 2;
    _stmt.bindLong(_argIndex, id);
    try {
      DownloadDaoImpl.getDb(dao).c();
      try {
        _stmt.executeUpdateDelete();
        DownloadDaoImpl.getDb(dao).x();
      } finally {
        DownloadDaoImpl.getDb(dao).r();
      }
    } finally {
      // The statement goes back to its holder in every case, including when the update throws.
      DownloadDaoImpl.getSetExpiryStatement(dao).d(_stmt);
    }
    return W3.B_2.a;
  }
}
