/*
 * Writes a channel's custom name and search name for one uid through ChannelDaoImpl's shared
 * statement, inside a transaction, and returns the number of rows changed. A null customName binds
 * SQL NULL, which clears the stored custom name, while searchName and uid are always bound as
 * strings.
 */
package com.telvivik.player.data.local.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class UpdateCustomNameTransaction implements Callable<Integer> {
  final String val$customName;

  final String val$searchName;

  final String val$uid;

  final ChannelDaoImpl this$0;

  public UpdateCustomNameTransaction(final ChannelDaoImpl this$0, final String val$customName,
      final String val$searchName, final String val$uid) {
    this.this$0 = this$0;
    this.val$customName = val$customName;
    this.val$searchName = val$searchName;
    this.val$uid = val$uid;
  }

  @Override
  public final Integer call() {
    final SupportSQLiteStatement _stmt = ChannelDaoImpl.getSetCustomNameStatement(this$0).acquire();
    int _argIndex = 1;
    // bindString does not accept null, so a missing custom name must go through bindNull instead.
    if (val$customName == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, val$customName);
    }
    _argIndex = 2;
    _stmt.bindString(_argIndex, val$searchName);
    _argIndex = 3;
    _stmt.bindString(_argIndex, val$uid);
    try {
      ChannelDaoImpl.getDatabase(this$0).beginTransaction();
      try {
        // The count is 0 when no channel has this uid, and no error is raised.
        final Integer _result = _stmt.executeUpdateDelete();
        ChannelDaoImpl.getDatabase(this$0).setTransactionSuccessful();
        return _result;
      } finally {
        ChannelDaoImpl.getDatabase(this$0).endTransaction();
      }
    } finally {
      // The shared statement is returned to its owner on every path, so it can be acquired again.
      ChannelDaoImpl.getSetCustomNameStatement(this$0).release(_stmt);
    }
  }
}
