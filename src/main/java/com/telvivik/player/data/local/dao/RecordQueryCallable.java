/*
 * Maps the rows of a four-column query to CatchupCategoryRow values, keeping cursor order. The
 * statement stays bound between calls and goes back to the pool only in finalize.
 */
package com.telvivik.player.data.local.dao;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class RecordQueryCallable implements Callable<List<CatchupCategoryRow>> {
  final androidx.room.RoomSQLiteQuery statement;

  final ChannelDaoImpl dao;

  public RecordQueryCallable(ChannelDaoImpl dao,
      androidx.room.RoomSQLiteQuery statement) {
    this.dao = dao;
    this.statement = statement;
  }

  @Override
  public final List<CatchupCategoryRow> call() {
    CatchupCategoryRow _result;
    final Cursor _cursor = ChannelDaoImpl.getDatabase(dao).query(statement, null);
    try {
      // Columns are read by fixed position, not by name, so the SELECT must list playlistId,
      // categoryId, categoryName and channelCount in exactly this order; any other order would
      // read the wrong values.
      final int _cursorIndexOfPlaylistId = 0;
      final int _cursorIndexOfCategoryId = 1;
      final int _cursorIndexOfCategoryName = 2;
      final int _cursorIndexOfChannelCount = 3;
      final int _result_1 = _cursor.getCount();
      final List<CatchupCategoryRow> _result_2 = new ArrayList<CatchupCategoryRow>(_result_1);
      while (_cursor.moveToNext()) {
        final long _tmpPlaylistId;
        _tmpPlaylistId = _cursor.getLong(_cursorIndexOfPlaylistId);
        final String _tmpCategoryId;
        // Only categoryId may be NULL, and it then becomes null.
        if (_cursor.isNull(_cursorIndexOfCategoryId)) {
          _tmpCategoryId = null;
        } else {
          _tmpCategoryId = _cursor.getString(_cursorIndexOfCategoryId);
        }
        final String _tmpCategoryName;
        _tmpCategoryName = _cursor.getString(_cursorIndexOfCategoryName);
        final int _tmpChannelCount;
        _tmpChannelCount = _cursor.getInt(_cursorIndexOfChannelCount);
        // The constructor takes channelCount first, unlike the column order: a row (7, "c1",
        // "News", 12) becomes CatchupCategoryRow(12, 7, "c1", "News").
        _result = new CatchupCategoryRow(_tmpChannelCount,_tmpPlaylistId,_tmpCategoryId,_tmpCategoryName);
        _result_2.add(_result);
      }
      return _result_2;
    } finally {
      _cursor.close();
    }
  }

  @Override
  public final void finalize() {
    statement.release();
  }
}
