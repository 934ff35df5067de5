/*
 * Runs a prepared query on the favorites DAO's database and returns the first row as a SectionRow,
 * or null when the result is empty. The cursor and the statement are released in finally, so each
 * instance runs once.
 */
package com.telvivik.player.data.local.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import java.util.concurrent.Callable;

public final class FirstPairQuery implements Callable {
  final ProfileFavoritesDaoImpl dao;
  final RoomSQLiteQuery statement;

  public FirstPairQuery(ProfileFavoritesDaoImpl dao, RoomSQLiteQuery statement) {
    this.dao = dao;
    this.statement = statement;
  }

  @Override
  public final Object call() {
    RoomDatabase _database = ProfileFavoritesDaoImpl.getDatabase(this.dao);
    SectionRow _result = null;
    Cursor _cursor = _database.query(this.statement, null);
    try {
      // Only the first row counts and later rows are ignored; columns are read by position, so the
      // SELECT must return the long first and the text second.
      if (_cursor.moveToFirst()) {
        long _tmpId = _cursor.getLong(0);
        String _tmpValue = _cursor.getString(1);
        _result = new SectionRow(_tmpId, _tmpValue);
      }
    } finally {
      _cursor.close();
      this.statement.release();
    }
    return _result;
  }
}
