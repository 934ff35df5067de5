/*
 * Runs a prepared query on the favorites DAO's database and collects column 0 of every row as a
 * Long, in cursor order. The cursor and the statement are released in finally, so an instance
 * serves one call.
 */
package com.telvivik.player.data.local.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class LongIdListQuery implements Callable {
  final ProfileFavoritesDaoImpl dao;
  final RoomSQLiteQuery statement;

  public LongIdListQuery(ProfileFavoritesDaoImpl dao, RoomSQLiteQuery statement) {
    this.dao = dao;
    this.statement = statement;
  }

  @Override
  public final Object call() {
    Cursor _cursor = ProfileFavoritesDaoImpl.getDatabase(this.dao).query(this.statement, null);
    ArrayList<Long> _result;
    try {
      // Presized from getCount(); a query with no rows gives an empty list.
      _result = new ArrayList<>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        // The value is read by position, so the id must be the first selected column.
        _result.add(Long.valueOf(_cursor.getLong(0)));
      }
    } finally {
      _cursor.close();
      this.statement.release();
    }
    return _result;
  }
}
