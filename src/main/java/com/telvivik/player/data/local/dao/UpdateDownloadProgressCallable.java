/*
 * Writes a progress update for one download row. It binds a byte count, a status, an optional
 * error and the row id into the statement from access$getSetStatusProgressStatement, then executes
 * it in a transaction on the download dao's database and returns Unit.
 */
package com.telvivik.player.data.local.dao;

import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.Unit;

import java.util.concurrent.Callable;

public final class UpdateDownloadProgressCallable implements Callable {
  final DownloadDaoImpl dao;

  final long bytesDone;

  final String status;

  final String error;

  final long id;

  public UpdateDownloadProgressCallable(final DownloadDaoImpl dao, final long bytesDone,
      final String status, final String error, final long id) {
    this.dao = dao;
    this.bytesDone = bytesDone;
    this.status = status;
    this.error = error;
    this.id = id;
  }

  @Override
  @SuppressWarnings("unchecked")
  public final Object call() {
    final SupportSQLiteStatement _stmt = DownloadDaoImpl.access$getSetStatusProgressStatement(dao).acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, bytesDone);
    _argIndex = 2;
    // status goes through bindString with no null branch, so it must not be null.
    _stmt.bindString(_argIndex, status);
    _argIndex = 3;
    // A null error is bound as SQL NULL; a non-null one is bound as text.
    if (error == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, error);
    }
    _argIndex = 4;
    _stmt.bindLong(_argIndex, id);
    try {
      DownloadDaoImpl.access$getDb$p(dao).beginTransaction();
      try {
        // The row count is ignored, so an id that matches no row still returns Unit.
        _stmt.executeUpdateDelete();
        DownloadDaoImpl.access$getDb$p(dao).setTransactionSuccessful();
        return Unit.INSTANCE;
      } finally {
        DownloadDaoImpl.access$getDb$p(dao).endTransaction();
      }
    } finally {
      // Release runs in finally, so the shared statement is handed back even when the update
      // throws.
      DownloadDaoImpl.access$getSetStatusProgressStatement(dao).release(_stmt);
    }
  }
}
