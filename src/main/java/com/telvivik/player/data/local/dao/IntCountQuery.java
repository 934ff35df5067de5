/*
 * Runs a single-value query on the movie metadata database and returns column 0 of the first row
 * as an Integer, or 0 when no row comes back.
 */
package com.telvivik.player.data.local.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;

import java.util.concurrent.Callable;

public final class IntCountQuery implements Callable {
  final MovieMetadataDaoImpl dao;
  final RoomSQLiteQuery statement;

  public IntCountQuery(MovieMetadataDaoImpl dao, RoomSQLiteQuery statement) {
    this.dao = dao;
    this.statement = statement;
  }

  @Override
  public final Object call() {
    Cursor _cursor = MovieMetadataDaoImpl.getDb(this.dao).query(this.statement, null);
    try {
      return _cursor.moveToFirst() ? Integer.valueOf(_cursor.getInt(0)) : Integer.valueOf(0);
    } finally {
      // This runs after the return value has been computed, so the count is read before the cursor
      // closes and the statement is released.
      _cursor.close();
      this.statement.release();
    }
  }
}
