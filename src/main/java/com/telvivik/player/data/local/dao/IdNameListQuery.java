/*
 * Runs a category query through CategoryDaoImpl's database and turns each row into a
 * LockedCategoryKey built from an id and a name, returned as a list in cursor order. The bound
 * query is released from finalize, so call may run more than once.
 */
package com.telvivik.player.data.local.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;

import java.util.ArrayList;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class IdNameListQuery implements Callable<ArrayList<LockedCategoryKey>> {
  final RoomSQLiteQuery _statement;

  final CategoryDaoImpl this$0;

  public IdNameListQuery(final CategoryDaoImpl this$0, final RoomSQLiteQuery _statement) {
    this.this$0 = this$0;
    this._statement = _statement;
  }

  // The query is returned to its pool only when the collector finalizes this object.
  @Override
  public final void finalize() {
    _statement.release();
  }

  @Override
  public final ArrayList<LockedCategoryKey> call() {
    final Cursor _cursor = CategoryDaoImpl.getDatabase(this$0).query(_statement, null);
    try {
      final ArrayList<LockedCategoryKey> _result = new ArrayList<LockedCategoryKey>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final LockedCategoryKey _item;
        final long _tmpId;
        // Columns are read by position, not name. The query must select the id first and the name
        // second, and column names are never checked.
        _tmpId = _cursor.getLong(0);
        final String _tmpName;
        _tmpName = _cursor.getString(1);
        _item = new LockedCategoryKey(_tmpId,_tmpName);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }
}
