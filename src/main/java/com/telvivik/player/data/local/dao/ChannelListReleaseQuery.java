/*
 * Runs a prepared Room query against the channel DAO's database and builds a ChannelEntity from
 * each row, returning them in cursor order as an ArrayList. The cursor and the RoomSQLiteQuery are
 * both given up in the finally block, so an instance serves a single call(). Column lookup by name
 * means the SELECT has to return every ChannelEntity column.
 */
package com.telvivik.player.data.local.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;

import com.telvivik.player.data.local.entity.ChannelEntity;


import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class ChannelListReleaseQuery implements Callable {
  /**
   * Used only to reach the database through ChannelDaoImpl.getDatabase.
   */
  final ChannelDaoImpl dao;
  /**
   * Statement with its arguments already bound; this callable owns it and releases it when call()
   * ends.
   */
  final RoomSQLiteQuery statement;

  public ChannelListReleaseQuery(ChannelDaoImpl dao, RoomSQLiteQuery statement) {
    this.dao = dao;
    this.statement = statement;
  }

  @Override
  public final Object call() {
    // The null second argument means the query cannot be cancelled through a signal; it runs on
    // the calling thread.
    Cursor _cursor = ChannelDaoImpl.getDatabase(this.dao).query(this.statement, null);
    ArrayList<ChannelEntity> _result;
    try {
      // Each index is found once, before iteration; getColumnIndexOrThrow throws when a column is
      // missing, which stops the read before any entity is built.
      int _cursorIndexOfUid = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      int _cursorIndexOfPlaylistId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "playlistId");
      int _cursorIndexOfStreamId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "streamId");
      int _cursorIndexOfNumber = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "number");
      int _cursorIndexOfName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      int _cursorIndexOfLogoUrl = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "logoUrl");
      int _cursorIndexOfStreamUrl = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "streamUrl");
      int _cursorIndexOfCategoryId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
      int _cursorIndexOfCategoryName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "categoryName");
      int _cursorIndexOfEpgChannelId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "epgChannelId");
      int _cursorIndexOfIsFavorite = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isFavorite");
      int _cursorIndexOfIsHidden = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isHidden");
      int _cursorIndexOfSortIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "sortIndex");
      int _cursorIndexOfKind = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "kind");
      int _cursorIndexOfSearchName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "searchName");
      int _cursorIndexOfCustomName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "customName");
      int _cursorIndexOfCategoryLabel = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "categoryLabel");
      int _cursorIndexOfProviderSort = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "providerSort");
      int _cursorIndexOfCatchupDays = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "catchupDays");
      // Capacity comes from getCount(); with no matching rows the result is an empty list rather
      // than null.
      _result = new ArrayList<>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        // Required columns are read straight from the cursor without isNull checks.
        String _tmpUid = _cursor.getString(_cursorIndexOfUid);
        long _tmpPlaylistId = _cursor.getLong(_cursorIndexOfPlaylistId);
        String _tmpStreamId = _cursor.getString(_cursorIndexOfStreamId);
        // A NULL channel number stays null through the boxed Integer rather than turning into 0.
        Integer _tmpNumber = _cursor.isNull(_cursorIndexOfNumber) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfNumber));
        String _tmpName = _cursor.getString(_cursorIndexOfName);
        String _tmpLogoUrl = _cursor.isNull(_cursorIndexOfLogoUrl) ? null : _cursor.getString(_cursorIndexOfLogoUrl);
        String _tmpStreamUrl = _cursor.getString(_cursorIndexOfStreamUrl);
        String _tmpCategoryId = _cursor.isNull(_cursorIndexOfCategoryId) ? null : _cursor.getString(_cursorIndexOfCategoryId);
        String _tmpCategoryName = _cursor.isNull(_cursorIndexOfCategoryName) ? null : _cursor.getString(_cursorIndexOfCategoryName);
        String _tmpEpgChannelId = _cursor.isNull(_cursorIndexOfEpgChannelId) ? null : _cursor.getString(_cursorIndexOfEpgChannelId);
        // Integer flags become booleans by testing against zero: 0 gives false and 1 gives true.
        boolean _tmpIsFavorite = _cursor.getInt(_cursorIndexOfIsFavorite) != 0;
        boolean _tmpIsHidden = _cursor.getInt(_cursorIndexOfIsHidden) != 0;
        long _tmpSortIndex = _cursor.getLong(_cursorIndexOfSortIndex);
        String _tmpKind = _cursor.getString(_cursorIndexOfKind);
        String _tmpSearchName;
        // The nullable columns searchName, customName and categoryLabel map SQL NULL to a Java
        // null.
        if (_cursor.isNull(_cursorIndexOfSearchName)) {
          _tmpSearchName = null;
        } else {
          _tmpSearchName = _cursor.getString(_cursorIndexOfSearchName);
        }
        String _tmpCustomName;
        if (_cursor.isNull(_cursorIndexOfCustomName)) {
          _tmpCustomName = null;
        } else {
          _tmpCustomName = _cursor.getString(_cursorIndexOfCustomName);
        }
        String _tmpCategoryLabel;
        if (_cursor.isNull(_cursorIndexOfCategoryLabel)) {
          _tmpCategoryLabel = null;
        } else {
          _tmpCategoryLabel = _cursor.getString(_cursorIndexOfCategoryLabel);
        }
        // Both values are primitives and have no null check.
        long _tmpProviderSort = _cursor.getLong(_cursorIndexOfProviderSort);
        int _tmpCatchupDays = _cursor.getInt(_cursorIndexOfCatchupDays);
        // Values go to the constructor by position in ChannelEntity's parameter order, so changing
        // the entity means changing this call in step.
        _result.add(new ChannelEntity(_tmpUid, _tmpPlaylistId, _tmpStreamId, _tmpNumber, _tmpName, _tmpLogoUrl,
            _tmpStreamUrl, _tmpCategoryId, _tmpCategoryName, _tmpEpgChannelId, _tmpIsFavorite, _tmpIsHidden,
            _tmpSortIndex, _tmpKind, _tmpSearchName, _tmpCustomName, _tmpCategoryLabel, _tmpProviderSort,
            _tmpCatchupDays));
      }
    } finally {
      // These run whether or not reading throws; once released, the statement returns to Room's
      // pool and cannot run again.
      _cursor.close();
      this.statement.release();
    }
    return _result;
  }
}
