/*
 * Runs a single-value integer query through ChannelDaoImpl's database and returns the first column
 * of the first row, or 0 when there are no rows. Cursor and query are both released when call
 * finishes, so each instance is good for one call.
 */
package com.telvivik.player.data.local.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;

import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class IntFirstQuery implements Callable<Integer> {
  final RoomSQLiteQuery _statement;

  final ChannelDaoImpl this$0;

  public IntFirstQuery(final ChannelDaoImpl this$0, final RoomSQLiteQuery _statement) {
    this.this$0 = this$0;
    this._statement = _statement;
  }

  @Override
  public final Integer call() {
    final Cursor _cursor = ChannelDaoImpl.getDatabase(this$0).query(_statement, null);
    try {
      final Integer _result;
      // An empty result also yields 0, so a caller cannot tell no rows from a value of 0. A NULL
      // in the column likewise reads as 0.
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
      _statement.release();
    }
  }
}
