/*
 * Reads hide-rule rows once and maps each one to a HideRuleEntity with eleven fields, in cursor
 * order. It reads the same columns in the same way as HideRuleListCallable2. It differs in that it
 * releases its bound statement in the same finally that closes the cursor, so each instance serves
 * a single call.
 */
package com.telvivik.player.data.local.dao;

import android.database.Cursor;

import com.telvivik.player.data.local.entity.HideRuleEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class HideRuleListQueryCallable implements Callable<List<HideRuleEntity>> {
  final androidx.room.RoomSQLiteQuery statement;

  final HideRuleDao_Impl dao;

  public HideRuleListQueryCallable(HideRuleDao_Impl dao,
      androidx.room.RoomSQLiteQuery statement) {
    this.dao = dao;
    this.statement = statement;
  }

  @Override
  public final List<HideRuleEntity> call() {
    HideRuleEntity _result;
    // A null cancellation signal leaves the query uninterruptible once it has started.
    final Cursor _cursor = HideRuleDao_Impl.getDb(dao).query(statement, null);
    try {
      // Lookups by name throw if a column is missing, so the SELECT must supply all eleven.
      final int _cursorIndexOfProfileId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "profileId");
      final int _cursorIndexOfPlaylistId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "playlistId");
      final int _cursorIndexOfLevel = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "level");
      final int _cursorIndexOfKind = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "kind");
      final int _cursorIndexOfRuleKey = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "ruleKey");
      final int _cursorIndexOfHidden = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "hidden");
      final int _cursorIndexOfLabel = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "label");
      final int _cursorIndexOfCategoryName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "categoryName");
      final int _cursorIndexOfImageUrl = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
      final int _cursorIndexOfEpgChannelId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "epgChannelId");
      final int _cursorIndexOfUpdatedAtSec = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAtSec");
      final int _result_1 = _cursor.getCount();
      // An empty result gives an empty list rather than null.
      final List<HideRuleEntity> _result_2 = new ArrayList<HideRuleEntity>(_result_1);
      while (_cursor.moveToNext()) {
        final long _tmpProfileId;
        _tmpProfileId = _cursor.getLong(_cursorIndexOfProfileId);
        final long _tmpPlaylistId;
        _tmpPlaylistId = _cursor.getLong(_cursorIndexOfPlaylistId);
        final String _tmpLevel;
        _tmpLevel = _cursor.getString(_cursorIndexOfLevel);
        final String _tmpKind;
        _tmpKind = _cursor.getString(_cursorIndexOfKind);
        final String _tmpRuleKey;
        _tmpRuleKey = _cursor.getString(_cursorIndexOfRuleKey);
        final boolean _tmpHidden;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfHidden);
        // Stored as an integer: nonzero means hidden, 0 means shown.
        _tmpHidden = _tmp != 0;
        final String _tmpLabel;
        // label and the three string columns after it may be NULL and are passed on as null.
        if (_cursor.isNull(_cursorIndexOfLabel)) {
          _tmpLabel = null;
        } else {
          _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
        }
        final String _tmpCategoryName;
        if (_cursor.isNull(_cursorIndexOfCategoryName)) {
          _tmpCategoryName = null;
        } else {
          _tmpCategoryName = _cursor.getString(_cursorIndexOfCategoryName);
        }
        final String _tmpImageUrl;
        if (_cursor.isNull(_cursorIndexOfImageUrl)) {
          _tmpImageUrl = null;
        } else {
          _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
        }
        final String _tmpEpgChannelId;
        if (_cursor.isNull(_cursorIndexOfEpgChannelId)) {
          _tmpEpgChannelId = null;
        } else {
          _tmpEpgChannelId = _cursor.getString(_cursorIndexOfEpgChannelId);
        }
        final long _tmpUpdatedAtSec;
        // updatedAtSec is read as a long and copied as is.
        _tmpUpdatedAtSec = _cursor.getLong(_cursorIndexOfUpdatedAtSec);
        // profileId comes before playlistId in the constructor; both are longs, so a swap would
        // not be caught at compile time.
        _result = new HideRuleEntity(_tmpProfileId,_tmpPlaylistId,_tmpLevel,_tmpKind,_tmpRuleKey,_tmpHidden,_tmpLabel,_tmpCategoryName,_tmpImageUrl,_tmpEpgChannelId,_tmpUpdatedAtSec);
        _result_2.add(_result);
      }
      return _result_2;
    } finally {
      _cursor.close();
      // Releasing here returns the statement to Room's query pool, where it can be rebound for
      // another query, so create a new callable for each run instead of calling this one twice.
      statement.release();
    }
  }
}
