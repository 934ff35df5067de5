/*
 * Returns the int in the first column of the first row of a Room query, or 0 when the result is
 * empty.
 */
package com.telvivik.player.data.local.dao;

import android.database.Cursor;

import java.util.concurrent.Callable;

public final class FirstIntValueCallable implements Callable {
  final DownloadDaoImpl dao;

  final androidx.room.RoomSQLiteQuery statement;

  public FirstIntValueCallable(DownloadDaoImpl downloadDaoImpl, androidx.room.RoomSQLiteQuery statement) {
    this.dao = downloadDaoImpl;
    this.statement = statement;
  }

  @Override
  public final Object call() {
    Cursor cursor;
    cursor = DownloadDaoImpl.getDb(dao).query(this.statement, null);
    try {
      if (cursor.moveToFirst()) {
        return Integer.valueOf(cursor.getInt(0));
      }
      return Integer.valueOf(0);
    } finally {
      cursor.close();
      this.statement.release();
    }
  }
}
