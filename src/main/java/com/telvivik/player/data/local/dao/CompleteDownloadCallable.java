/*
 * Runs one write on the download dao's database. It binds a size, a completion time, an optional
 * expiry and a row id into the statement returned by access$getCompleteStatement, then executes it
 * inside a transaction and returns Unit. The statement is released in a finally block even when
 * the update throws.
 */
package com.telvivik.player.data.local.dao;

import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.Unit;

import java.util.concurrent.Callable;

public final class CompleteDownloadCallable implements Callable {
  final DownloadDaoImpl dao;

  final long sizeBytes;

  final long completedAt;

  final Long expiresAt;

  final long id;

  public CompleteDownloadCallable(final DownloadDaoImpl dao, final long sizeBytes,
      final long completedAt, final Long expiresAt, final long id) {
    this.dao = dao;
    this.sizeBytes = sizeBytes;
    this.completedAt = completedAt;
    this.expiresAt = expiresAt;
    this.id = id;
  }

  @Override
  @SuppressWarnings("unchecked")
  public final Object call() {
    final SupportSQLiteStatement _stmt = DownloadDaoImpl.access$getCompleteStatement(dao).acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, sizeBytes);
    _argIndex = 2;
    // sizeBytes fills both slot 1 and slot 2, so two placeholders in the statement receive the
    // same value.
    _stmt.bindLong(_argIndex, sizeBytes);
    _argIndex = 3;
    _stmt.bindLong(_argIndex, completedAt);
    _argIndex = 4;
    // A null expiry is bound as SQL NULL, because unboxing a null Long for bindLong would throw a
    // NullPointerException.
    if (expiresAt == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, expiresAt);
    }
    _argIndex = 5;
    _stmt.bindLong(_argIndex, id);
    try {
      DownloadDaoImpl.access$getDb$p(dao).beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        // If executeUpdateDelete throws, this mark is skipped and endTransaction rolls the update
        // back.
        DownloadDaoImpl.access$getDb$p(dao).setTransactionSuccessful();
        return Unit.INSTANCE;
      } finally {
        DownloadDaoImpl.access$getDb$p(dao).endTransaction();
      }
    } finally {
      DownloadDaoImpl.access$getCompleteStatement(dao).release(_stmt);
    }
  }
}
