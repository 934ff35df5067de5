/*
 * Runs a caller-built query on the channel dao's database and returns the int in the first column
 * of its first row, boxed as an Integer. The cursor is closed in a finally block, even when
 * reading fails.
 */
package com.telvivik.player.data.local.dao;

import android.database.Cursor;

import java.util.concurrent.Callable;

public final class CountQueryCallable2 implements Callable {
  final ChannelDaoImpl dao;

  final androidx.room.RoomSQLiteQuery statement;

  public CountQueryCallable2(final ChannelDaoImpl dao, final androidx.room.RoomSQLiteQuery statement) {
    this.dao = dao;
    this.statement = statement;
  }

  @Override
  @SuppressWarnings("unchecked")
  public final Object call() {
    final Cursor _cursor = ChannelDaoImpl.access$getDatabase$p(dao).query(statement, null);
    try {
      // First column of the first row, or 0 when there is no row
      final Integer _result;
      if (_cursor.moveToFirst()) {
        final int _tmp;
        _tmp = _cursor.getInt(0);
        _result = _tmp;
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      // Releasing hands the query back to Room's shared pool, so the caller must not run it again
      // after call returns.
      statement.release();
    }
  }
}
