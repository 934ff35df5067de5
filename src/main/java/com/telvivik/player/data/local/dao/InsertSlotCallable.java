/*
 * Executes the channel dao's statement from access$getMoveCategoryBlockStatement with six
 * arguments inside a transaction and returns how many rows it changed, as an Integer. The
 * statement is released in finally, whether the update succeeds or fails.
 */
package com.telvivik.player.data.local.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

public final class InsertSlotCallable implements Callable {
  final ChannelDaoImpl dao;

  final long slot;

  final long block;

  final long pid;

  final String kind;

  final String name;

  /**
   * The constructor has no block parameter, so block is the same constant for every instance.
   */
  public InsertSlotCallable(final ChannelDaoImpl dao, final long slot, final long pid,
      final String kind, final String name) {
    this.dao = dao;
    this.slot = slot;
    // Fixed block size, bound twice into the statement
    this.block = 16777216L;
    this.pid = pid;
    this.kind = kind;
    this.name = name;
  }

  @Override
  @SuppressWarnings("unchecked")
  public final Object call() {
    final SupportSQLiteStatement _stmt = ChannelDaoImpl.access$getMoveCategoryBlockStatement(dao).acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, slot);
    _argIndex = 2;
    // The constant fills slots 2 and 3, between slot and pid.
    _stmt.bindLong(_argIndex, block);
    _argIndex = 3;
    _stmt.bindLong(_argIndex, block);
    _argIndex = 4;
    _stmt.bindLong(_argIndex, pid);
    _argIndex = 5;
    // kind and name go through bindString, which rejects null, so both must be non-null.
    _stmt.bindString(_argIndex, kind);
    _argIndex = 6;
    _stmt.bindString(_argIndex, name);
    try {
      ChannelDaoImpl.access$getDatabase$p(dao).beginTransaction();
      try {
        final Integer _result;
        final int _tmp;
        // The update count is returned, for example 0 when no row matches pid, kind and name.
        _tmp = _stmt.executeUpdateDelete();
        _result = _tmp;
        ChannelDaoImpl.access$getDatabase$p(dao).setTransactionSuccessful();
        return _result;
      } finally {
        ChannelDaoImpl.access$getDatabase$p(dao).endTransaction();
      }
    } finally {
      ChannelDaoImpl.access$getMoveCategoryBlockStatement(dao).release(_stmt);
    }
  }
}
