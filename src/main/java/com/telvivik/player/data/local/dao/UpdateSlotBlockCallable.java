/*
 * Runs the shared statement that ChannelDaoImpl returns from getMoveUncategorizedBlockStatement,
 * binding five arguments. It runs the update inside a transaction and returns the number of rows
 * changed.
 */
package com.telvivik.player.data.local.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

public final class UpdateSlotBlockCallable implements Callable<Integer> {
  final long slot;

  final long block;

  final long profileId;

  final String kind;

  final ChannelDaoImpl dao;

  public UpdateSlotBlockCallable(ChannelDaoImpl dao, long slot, long profileId,
      String kind) {
    this.dao = dao;
    this.slot = slot;
    // The block value is fixed here instead of passed in, so every instance binds the same number.
    this.block = 16_777_216L;
    this.profileId = profileId;
    this.kind = kind;
  }

  @Override
  public final Integer call() {
    final SupportSQLiteStatement _stmt = ChannelDaoImpl.getMoveUncategorizedBlockStatement(dao).acquire();
    int _argIndex = 1;
    // The binding order is slot, block, block, profileId, kind, so the SQL must use the block
    // value for both placeholders 2 and 3.
    _stmt.bindLong(_argIndex, slot);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, block);
    _argIndex = 3;
    _stmt.bindLong(_argIndex, block);
    _argIndex = 4;
    _stmt.bindLong(_argIndex, profileId);
    _argIndex = 5;
    _stmt.bindString(_argIndex, kind);
    try {
      ChannelDaoImpl.getDatabase(dao).beginTransaction();
      try {
        // The affected row count is the result; 0 means no row matched.
        final Integer _result = _stmt.executeUpdateDelete();
        ChannelDaoImpl.getDatabase(dao).setTransactionSuccessful();
        return _result;
      } finally {
        ChannelDaoImpl.getDatabase(dao).endTransaction();
      }
    } finally {
      // Releasing in the outer finally hands the shared statement back even when the update or
      // commit throws.
      ChannelDaoImpl.getMoveUncategorizedBlockStatement(dao).release(_stmt);
    }
  }
}
