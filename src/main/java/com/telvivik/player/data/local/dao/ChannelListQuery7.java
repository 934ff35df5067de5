/*
 * Runs one prepared channel query against the database held by a ChannelDaoImpl and turns every
 * result row into a ChannelEntity, returned as a list in cursor order. The caller binds the
 * query's arguments before passing it in. call resolves each column index by name once, then walks
 * the cursor row by row, reading nullable columns through an isNull check. Both the cursor and the
 * query are released in the finally block, so each instance serves exactly one call.
 */
package com.telvivik.player.data.local.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;

import com.telvivik.player.data.local.entity.ChannelEntity;

import java.util.ArrayList;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ChannelListQuery7 implements Callable<ArrayList<ChannelEntity>> {
  // The bound query, owned by this object from construction and handed back to its pool at the end
  // of call.
  final RoomSQLiteQuery _statement;

  // Owning DAO, used only to reach its database.
  final ChannelDaoImpl this$0;

  public ChannelListQuery7(final ChannelDaoImpl this$0, final RoomSQLiteQuery _statement) {
    this.this$0 = this$0;
    this._statement = _statement;
  }

  @Override
  public final ArrayList<ChannelEntity> call() {
    // The null second argument means no cancellation signal, so the query cannot be cancelled once
    // it starts.
    final Cursor _cursor = ChannelDaoImpl.getDatabase(this$0).query(_statement, null);
    try {
      // Indexes are looked up by column name, so the SELECT may list its columns in any order. If
      // any of these nineteen names is absent, an exception is thrown before any row is read.
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfPlaylistId = CursorUtil.getColumnIndexOrThrow(_cursor, "playlistId");
      final int _cursorIndexOfStreamId = CursorUtil.getColumnIndexOrThrow(_cursor, "streamId");
      final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfLogoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "logoUrl");
      final int _cursorIndexOfStreamUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "streamUrl");
      final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
      final int _cursorIndexOfCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryName");
      final int _cursorIndexOfEpgChannelId = CursorUtil.getColumnIndexOrThrow(_cursor, "epgChannelId");
      final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "isFavorite");
      final int _cursorIndexOfIsHidden = CursorUtil.getColumnIndexOrThrow(_cursor, "isHidden");
      final int _cursorIndexOfSortIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "sortIndex");
      final int _cursorIndexOfKind = CursorUtil.getColumnIndexOrThrow(_cursor, "kind");
      final int _cursorIndexOfSearchName = CursorUtil.getColumnIndexOrThrow(_cursor, "searchName");
      final int _cursorIndexOfCustomName = CursorUtil.getColumnIndexOrThrow(_cursor, "customName");
      final int _cursorIndexOfCategoryLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryLabel");
      final int _cursorIndexOfProviderSort = CursorUtil.getColumnIndexOrThrow(_cursor, "providerSort");
      final int _cursorIndexOfCatchupDays = CursorUtil.getColumnIndexOrThrow(_cursor, "catchupDays");
      // getCount presizes the list. An empty result gives an empty list, never null.
      final ArrayList<ChannelEntity> _result = new ArrayList<ChannelEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ChannelEntity _item;
        final String _tmpUid;
        _tmpUid = _cursor.getString(_cursorIndexOfUid);
        final long _tmpPlaylistId;
        _tmpPlaylistId = _cursor.getLong(_cursorIndexOfPlaylistId);
        final String _tmpStreamId;
        _tmpStreamId = _cursor.getString(_cursorIndexOfStreamId);
        // number is a boxed Integer, and isNull is checked before reading it, because getInt would
        // read a NULL as 0 and make it look like a real channel number 0.
        final Integer _tmpNumber;
        if (_cursor.isNull(_cursorIndexOfNumber)) {
          _tmpNumber = null;
        } else {
          _tmpNumber = _cursor.getInt(_cursorIndexOfNumber);
        }
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final String _tmpLogoUrl;
        if (_cursor.isNull(_cursorIndexOfLogoUrl)) {
          _tmpLogoUrl = null;
        } else {
          _tmpLogoUrl = _cursor.getString(_cursorIndexOfLogoUrl);
        }
        final String _tmpStreamUrl;
        _tmpStreamUrl = _cursor.getString(_cursorIndexOfStreamUrl);
        final String _tmpCategoryId;
        if (_cursor.isNull(_cursorIndexOfCategoryId)) {
          _tmpCategoryId = null;
        } else {
          _tmpCategoryId = _cursor.getString(_cursorIndexOfCategoryId);
        }
        final String _tmpCategoryName;
        if (_cursor.isNull(_cursorIndexOfCategoryName)) {
          _tmpCategoryName = null;
        } else {
          _tmpCategoryName = _cursor.getString(_cursorIndexOfCategoryName);
        }
        final String _tmpEpgChannelId;
        if (_cursor.isNull(_cursorIndexOfEpgChannelId)) {
          _tmpEpgChannelId = null;
        } else {
          _tmpEpgChannelId = _cursor.getString(_cursorIndexOfEpgChannelId);
        }
        final boolean _tmpIsFavorite;
        // Flags are stored as integers. Any non-zero value counts as true: 1 or 2 give true, and
        // only 0 gives false.
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsFavorite);
        _tmpIsFavorite = _tmp != 0;
        final boolean _tmpIsHidden;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsHidden);
        _tmpIsHidden = _tmp_1 != 0;
        final long _tmpSortIndex;
        _tmpSortIndex = _cursor.getLong(_cursorIndexOfSortIndex);
        final String _tmpKind;
        _tmpKind = _cursor.getString(_cursorIndexOfKind);
        final String _tmpSearchName;
        if (_cursor.isNull(_cursorIndexOfSearchName)) {
          _tmpSearchName = null;
        } else {
          _tmpSearchName = _cursor.getString(_cursorIndexOfSearchName);
        }
        final String _tmpCustomName;
        if (_cursor.isNull(_cursorIndexOfCustomName)) {
          _tmpCustomName = null;
        } else {
          _tmpCustomName = _cursor.getString(_cursorIndexOfCustomName);
        }
        final String _tmpCategoryLabel;
        if (_cursor.isNull(_cursorIndexOfCategoryLabel)) {
          _tmpCategoryLabel = null;
        } else {
          _tmpCategoryLabel = _cursor.getString(_cursorIndexOfCategoryLabel);
        }
        // providerSort and catchupDays are read as primitives without an isNull check, so a NULL
        // in either arrives as 0.
        final long _tmpProviderSort;
        _tmpProviderSort = _cursor.getLong(_cursorIndexOfProviderSort);
        final int _tmpCatchupDays;
        _tmpCatchupDays = _cursor.getInt(_cursorIndexOfCatchupDays);
        // The arguments follow the ChannelEntity constructor's parameter order, not the column
        // order. Adjacent parameters of the same type, such as the String run from name to
        // epgChannelId, would swap silently if reordered.
        _item = new ChannelEntity(_tmpUid,_tmpPlaylistId,_tmpStreamId,_tmpNumber,_tmpName,_tmpLogoUrl,_tmpStreamUrl,_tmpCategoryId,_tmpCategoryName,_tmpEpgChannelId,_tmpIsFavorite,_tmpIsHidden,_tmpSortIndex,_tmpKind,_tmpSearchName,_tmpCustomName,_tmpCategoryLabel,_tmpProviderSort,_tmpCatchupDays);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the query is released. Both happen whether the mapping
      // finished or threw.
      _cursor.close();
      _statement.release();
    }
  }
}
