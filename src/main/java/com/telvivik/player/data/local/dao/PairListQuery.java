/*
 * Runs a prepared query on the channel DAO's database and turns each row into a UidCategoryRow
 * built from the first two columns, in cursor order. The cursor and the statement are released in
 * finally, so an instance runs once.
 */
package com.telvivik.player.data.local.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class PairListQuery implements Callable {
  final ChannelDaoImpl dao;
  final RoomSQLiteQuery statement;

  public PairListQuery(ChannelDaoImpl dao, RoomSQLiteQuery statement) {
    this.dao = dao;
    this.statement = statement;
  }

  @Override
  public final Object call() {
    Cursor _cursor = ChannelDaoImpl.getDatabase(this.dao).query(this.statement, null);
    ArrayList<UidCategoryRow> _result;
    try {
      _result = new ArrayList<>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        // Columns are read by position: column 0 must hold the non-null uid, and column 1 may be
        // NULL, which maps to null.
        String _tmpUid = _cursor.getString(0);
        String _tmpValue = _cursor.isNull(1) ? null : _cursor.getString(1);
        _result.add(new UidCategoryRow(_tmpUid, _tmpValue));
      }
    } finally {
      _cursor.close();
      this.statement.release();
    }
    return _result;
  }
}
