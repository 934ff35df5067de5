/*
 * Runs a caller-built query on the hide-rule dao's database and maps every returned row to a
 * HideRuleEntity, in cursor order. Column positions are looked up once by name before the loop,
 * and each row is then read by position. The query must return the eleven named columns. The
 * cursor is closed and the query released in a finally block.
 */
package com.telvivik.player.data.local.dao;

import android.database.Cursor;

import androidx.room.util.CursorUtil;
import com.telvivik.player.data.local.entity.HideRuleEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class HideRuleListCallable implements Callable {
  final HideRuleDao_Impl dao;

  final androidx.room.RoomSQLiteQuery statement;

  public HideRuleListCallable(final HideRuleDao_Impl dao, final androidx.room.RoomSQLiteQuery statement) {
    this.dao = dao;
    this.statement = statement;
  }

  @Override
  @SuppressWarnings("unchecked")
  public final Object call() {
    final Cursor _cursor = HideRuleDao_Impl.access$getDb$p(dao).query(statement, null);
    try {
      // getColumnIndexOrThrow throws if the query result lacks the named column, so a query that
      // selects fewer columns fails here, before any row is read.
      final int _cursorIndexOfProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "profileId");
      final int _cursorIndexOfPlaylistId = CursorUtil.getColumnIndexOrThrow(_cursor, "playlistId");
      final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level");
      final int _cursorIndexOfKind = CursorUtil.getColumnIndexOrThrow(_cursor, "kind");
      final int _cursorIndexOfRuleKey = CursorUtil.getColumnIndexOrThrow(_cursor, "ruleKey");
      final int _cursorIndexOfHidden = CursorUtil.getColumnIndexOrThrow(_cursor, "hidden");
      final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
      final int _cursorIndexOfCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryName");
      final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
      final int _cursorIndexOfEpgChannelId = CursorUtil.getColumnIndexOrThrow(_cursor, "epgChannelId");
      final int _cursorIndexOfUpdatedAtSec = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAtSec");
      // The list is pre-sized to the row count; an empty result skips the loop and returns an
      // empty list, not null.
      final List<HideRuleEntity> _result = new ArrayList<HideRuleEntity>(_cursor.getCount());
      // The cursor starts before the first row, so the first moveToNext lands on row one and
      // returns false when there are no rows.
      while (_cursor.moveToNext()) {
        final HideRuleEntity _item;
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
        // hidden is stored as an integer; 0 maps to false, and any other value, such as 1 or 2,
        // maps to true.
        _tmpHidden = _tmp != 0;
        final String _tmpLabel;
        // Only label, categoryName, imageUrl and epgChannelId are checked with isNull and may be
        // null in the entity; level, kind and ruleKey are read directly.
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
        _tmpUpdatedAtSec = _cursor.getLong(_cursorIndexOfUpdatedAtSec);
        // Arguments are passed by position, so their order must match the HideRuleEntity
        // constructor exactly; swapping two String columns would compile but store values in the
        // wrong fields.
        _item = new HideRuleEntity(_tmpProfileId,_tmpPlaylistId,_tmpLevel,_tmpKind,_tmpRuleKey,_tmpHidden,_tmpLabel,_tmpCategoryName,_tmpImageUrl,_tmpEpgChannelId,_tmpUpdatedAtSec);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // Releasing returns the query to Room's pool, so the caller must not reuse it after call.
      statement.release();
    }
  }
}
