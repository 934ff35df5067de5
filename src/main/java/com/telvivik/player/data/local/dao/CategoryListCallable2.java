/*
 * Runs a category query against the DAO's database and turns each cursor row into a
 * CategoryEntity, keeping the cursor's row order. The bound statement stays acquired between calls
 * and goes back to Room's query pool only when this object is finalized, so call may run more than
 * once with the same arguments.
 */
package com.telvivik.player.data.local.dao;

import android.database.Cursor;

import com.telvivik.player.data.local.entity.CategoryEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class CategoryListCallable2 implements Callable<List<CategoryEntity>> {
  /**
   * Query with its arguments already bound; this object holds it until finalize releases it.
   */
  final androidx.room.RoomSQLiteQuery statement;

  final CategoryDaoImpl dao;

  public CategoryListCallable2(CategoryDaoImpl dao,
      androidx.room.RoomSQLiteQuery statement) {
    this.dao = dao;
    this.statement = statement;
  }

  @Override
  public final List<CategoryEntity> call() {
    CategoryEntity _result;
    // A null cancellation signal means the read cannot be interrupted once it has started.
    final Cursor _cursor = CategoryDaoImpl.getDatabase(dao).query(statement, null);
    try {
      // Each lookup by name throws IllegalArgumentException if the query did not select that
      // column, so the SELECT must return all seven.
      final int _cursorIndexOfPlaylistId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "playlistId");
      final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfChannelCount = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "channelCount");
      final int _cursorIndexOfIsLocked = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isLocked");
      final int _cursorIndexOfKind = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "kind");
      final int _cursorIndexOfIsFavorite = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isFavorite");
      final int _result_1 = _cursor.getCount();
      // Sized to the row count up front; an empty cursor gives an empty list, never null.
      final List<CategoryEntity> _result_2 = new ArrayList<CategoryEntity>(_result_1);
      while (_cursor.moveToNext()) {
        final long _tmpPlaylistId;
        _tmpPlaylistId = _cursor.getLong(_cursorIndexOfPlaylistId);
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final int _tmpChannelCount;
        _tmpChannelCount = _cursor.getInt(_cursorIndexOfChannelCount);
        final boolean _tmpIsLocked;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsLocked);
        // Flags are stored as integers: any nonzero value, such as 1 or 2, reads as true, and only
        // 0 reads as false.
        _tmpIsLocked = _tmp != 0;
        final String _tmpKind;
        _tmpKind = _cursor.getString(_cursorIndexOfKind);
        final boolean _tmpIsFavorite;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsFavorite);
        _tmpIsFavorite = _tmp_1 != 0;
        _result = new CategoryEntity(_tmpPlaylistId,_tmpId,_tmpName,_tmpChannelCount,_tmpIsLocked,_tmpKind,_tmpIsFavorite);
        _result_2.add(_result);
      }
      return _result_2;
    } finally {
      // Closing in finally frees the cursor even when a lookup or constructor throws, while the
      // statement stays held for later calls.
      _cursor.close();
    }
  }

  @Override
  public final void finalize() {
    statement.release();
  }
}
