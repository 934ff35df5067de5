/*
 * Runs ChannelDaoImpl's restore-item-ranks statement for one playlist id and kind inside a
 * transaction and returns the number of rows changed. Seven placeholders are bound: the playlist
 * id at 4, the kind at 5, and the block constant at the other five. The statement is released back
 * to its owner whether the update succeeds or throws.
 */
package com.telvivik.player.data.local.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class UpdateCountTransaction implements Callable<Integer> {
  final long val$block;

  final long val$pid;

  final String val$kind;

  final ChannelDaoImpl this$0;

  public UpdateCountTransaction(final ChannelDaoImpl this$0, final long val$pid,
      final String val$kind) {
    this.this$0 = this$0;
    // The block value is set here, not passed in by the caller, so every instance binds the same
    // number.
    this.val$block = 16777216L;
    this.val$pid = val$pid;
    this.val$kind = val$kind;
  }

  @Override
  public final Integer call() {
    final SupportSQLiteStatement _stmt = ChannelDaoImpl.getRestoreItemRanksStatement(this$0).acquire();
    // The block value fills every placeholder except the playlist id and kind.
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, val$block);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, val$block);
    _argIndex = 3;
    _stmt.bindLong(_argIndex, val$block);
    _argIndex = 4;
    _stmt.bindLong(_argIndex, val$pid);
    _argIndex = 5;
    _stmt.bindString(_argIndex, val$kind);
    _argIndex = 6;
    _stmt.bindLong(_argIndex, val$block);
    _argIndex = 7;
    _stmt.bindLong(_argIndex, val$block);
    try {
      ChannelDaoImpl.getDatabase(this$0).beginTransaction();
      try {
        // The row count is returned only after the transaction is marked successful. An exception
        // skips that step, and endTransaction rolls back.
        final Integer _result = _stmt.executeUpdateDelete();
        ChannelDaoImpl.getDatabase(this$0).setTransactionSuccessful();
        return _result;
      } finally {
        ChannelDaoImpl.getDatabase(this$0).endTransaction();
      }
    } finally {
      // The statement is released outside the transaction block, so it is returned even if
      // beginTransaction fails.
      ChannelDaoImpl.getRestoreItemRanksStatement(this$0).release(_stmt);
    }
  }
}
