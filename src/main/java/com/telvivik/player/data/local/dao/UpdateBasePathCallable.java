/*
 * Runs the channel dao's statement from access$getRewriteStreamUrlBaseStatement with two base
 * strings and a pid, inside a transaction. It returns the number of rows changed as an Integer.
 */
package com.telvivik.player.data.local.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

public final class UpdateBasePathCallable implements Callable {
  final ChannelDaoImpl dao;

  final String newBase;

  final String oldBase;

  final long pid;

  /**
   * The constructor takes pid first, unlike the field order, so callers must pass the arguments in
   * this order.
   */
  public UpdateBasePathCallable(final long pid, final ChannelDaoImpl dao, final String newBase,
      final String oldBase) {
    this.dao = dao;
    this.newBase = newBase;
    this.oldBase = oldBase;
    this.pid = pid;
  }

  @Override
  @SuppressWarnings("unchecked")
  public final Object call() {
    final SupportSQLiteStatement _stmt = ChannelDaoImpl.access$getRewriteStreamUrlBaseStatement(dao).acquire();
    int _argIndex = 1;
    _stmt.bindString(_argIndex, newBase);
    _argIndex = 2;
    _stmt.bindString(_argIndex, oldBase);
    _argIndex = 3;
    _stmt.bindLong(_argIndex, pid);
    _argIndex = 4;
    // oldBase is bound to slots 2, 4 and 5 and newBase only to slot 1; all three strings must be
    // non-null, because bindString rejects null.
    _stmt.bindString(_argIndex, oldBase);
    _argIndex = 5;
    _stmt.bindString(_argIndex, oldBase);
    try {
      ChannelDaoImpl.access$getDatabase$p(dao).beginTransaction();
      try {
        final Integer _result;
        final int _tmp;
        // The affected-row count is returned, for example 0 when no row matches pid and oldBase.
        _tmp = _stmt.executeUpdateDelete();
        _result = _tmp;
        ChannelDaoImpl.access$getDatabase$p(dao).setTransactionSuccessful();
        return _result;
      } finally {
        ChannelDaoImpl.access$getDatabase$p(dao).endTransaction();
      }
    } finally {
      ChannelDaoImpl.access$getRewriteStreamUrlBaseStatement(dao).release(_stmt);
    }
  }
}
