/*
 * Runs a profile query through ProfileDaoImpl's database once and maps each row into a
 * ProfileEntity, returned as a list in cursor order. The cursor and the bound query are both
 * released in the finally block, so a second call on the same instance would run a query already
 * returned to its pool. The row mapping mirrors ProfileListQuery exactly.
 */
package com.telvivik.player.data.local.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;

import com.telvivik.player.data.local.entity.ProfileEntity;

import java.util.ArrayList;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ProfileListQueryReleasing implements Callable<ArrayList<ProfileEntity>> {
  // The bound query, owned until call releases it.
  final RoomSQLiteQuery _statement;

  final ProfileDaoImpl this$0;

  public ProfileListQueryReleasing(final ProfileDaoImpl this$0, final RoomSQLiteQuery _statement) {
    this.this$0 = this$0;
    this._statement = _statement;
  }

  @Override
  public final ArrayList<ProfileEntity> call() {
    // The null argument passes no cancellation signal, so the query runs to completion.
    final Cursor _cursor = ProfileDaoImpl.getDb(this$0).query(_statement, null);
    try {
      // Name-based lookup tolerates any SELECT column order but throws if one of the six names is
      // missing.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
      final int _cursorIndexOfIsKids = CursorUtil.getColumnIndexOrThrow(_cursor, "isKids");
      final int _cursorIndexOfPinHash = CursorUtil.getColumnIndexOrThrow(_cursor, "pinHash");
      final int _cursorIndexOfSortOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "sortOrder");
      // Presized from getCount. No rows gives an empty list.
      final ArrayList<ProfileEntity> _result = new ArrayList<ProfileEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ProfileEntity _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final String _tmpAvatar;
        _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
        final boolean _tmpIsKids;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsKids);
        // Any non-zero stored value means a kids profile. 0 means not a kids profile.
        _tmpIsKids = _tmp != 0;
        final String _tmpPinHash;
        // A NULL pinHash is kept as null rather than read through getString.
        if (_cursor.isNull(_cursorIndexOfPinHash)) {
          _tmpPinHash = null;
        } else {
          _tmpPinHash = _cursor.getString(_cursorIndexOfPinHash);
        }
        final int _tmpSortOrder;
        _tmpSortOrder = _cursor.getInt(_cursorIndexOfSortOrder);
        // The constructor order is id, name, avatar, isKids, pinHash, sortOrder.
        _item = new ProfileEntity(_tmpId,_tmpName,_tmpAvatar,_tmpIsKids,_tmpPinHash,_tmpSortOrder);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed first, then the query is released, whether or not mapping threw.
      _cursor.close();
      _statement.release();
    }
  }
}
