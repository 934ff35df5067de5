/*
 * Executes a caller-supplied query against the channel dao's database and boxes the first column
 * of the first row as an Integer. The cursor is closed and the query released in a finally block
 * on every path.
 */
package com.telvivik.player.data.local.dao;

import android.database.Cursor;

import java.util.concurrent.Callable;

public final class CountQueryCallable22 implements Callable {
  final ChannelDaoImpl dao;

  final androidx.room.RoomSQLiteQuery statement;

  public CountQueryCallable22(final ChannelDaoImpl dao, final androidx.room.RoomSQLiteQuery statement) {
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
      // Once released, the query object belongs to Room's pool again and must not be bound or run
      // by the caller.
      statement.release();
    }
  }
}
