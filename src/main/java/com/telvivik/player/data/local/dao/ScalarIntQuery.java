/*
 * Runs an integer query through HideRuleDao_Impl's database and returns the first column of the
 * first row, or 0 when the result is empty. The query is released from finalize rather than after
 * call, so the same instance may be called again.
 */
package com.telvivik.player.data.local.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;

import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ScalarIntQuery implements Callable<Integer> {
  final RoomSQLiteQuery _statement;

  final HideRuleDao_Impl this$0;

  public ScalarIntQuery(final HideRuleDao_Impl this$0, final RoomSQLiteQuery _statement) {
    this.this$0 = this$0;
    this._statement = _statement;
  }

  // The pooled query is returned only when this object is finalized.
  @Override
  public final void finalize() {
    _statement.release();
  }

  @Override
  public final Integer call() {
    final Cursor _cursor = HideRuleDao_Impl.getDb(this$0).query(_statement, null);
    try {
      final Integer _result;
      // An empty result and a NULL value both come back as 0, indistinguishable from a real 0.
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
    }
  }
}
