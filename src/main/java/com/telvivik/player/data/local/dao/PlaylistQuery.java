/*
 * Runs a prepared query on the playlist DAO's database and maps at most one row into a
 * PlaylistEntity, returning null when the query yields nothing. Column indices are resolved by
 * name before the first row is read, and the cursor and query are cleaned up in finally so each
 * instance is used for one call.
 */
package com.telvivik.player.data.local.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;

import androidx.room.util.CursorUtil;
import com.telvivik.player.data.local.entity.PlaylistEntity;

import java.util.concurrent.Callable;

public final class PlaylistQuery implements Callable<PlaylistEntity> {
    final PlaylistDaoImpl this$0;
    final RoomSQLiteQuery val$_statement;

    public PlaylistQuery(PlaylistDaoImpl this$0, RoomSQLiteQuery statement) {
        this.this$0 = this$0;
        this.val$_statement = statement;
    }

    @Override // java.util.concurrent.Callable
    public PlaylistEntity call() throws Exception {
        // Stays null unless a row is found, which is how callers see a missing playlist.
        PlaylistEntity _result = null;
        Cursor _cursor = PlaylistDaoImpl.getDb(this.this$0).query(this.val$_statement, null);
        try {
            // Resolved by name, so the mapping does not depend on column order in the SELECT; an
            // absent column gives -1.
            int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
            int _cursorIndexOfName = CursorUtil.getColumnIndex(_cursor, "name");
            int _cursorIndexOfType = CursorUtil.getColumnIndex(_cursor, "type");
            int _cursorIndexOfUrl = CursorUtil.getColumnIndex(_cursor, "url");
            int _cursorIndexOfUsername = CursorUtil.getColumnIndex(_cursor, "username");
            int _cursorIndexOfPassword = CursorUtil.getColumnIndex(_cursor, "password");
            int _cursorIndexOfEpgUrl = CursorUtil.getColumnIndex(_cursor, "epgUrl");
            int _cursorIndexOfUserAgent = CursorUtil.getColumnIndex(_cursor, "userAgent");
            int _cursorIndexOfIsActive = CursorUtil.getColumnIndex(_cursor, "isActive");
            int _cursorIndexOfAutoUpdate = CursorUtil.getColumnIndex(_cursor, "autoUpdate");
            int _cursorIndexOfExpiresAtEpochSec = CursorUtil.getColumnIndex(_cursor, "expiresAtEpochSec");
            int _cursorIndexOfLastUpdatedEpochSec = CursorUtil.getColumnIndex(_cursor, "lastUpdatedEpochSec");
            int _cursorIndexOfIsOneClick = CursorUtil.getColumnIndex(_cursor, "isOneClick");
            // Only the first row is mapped; if the query matches several playlists, the rest are
            // ignored.
            if (_cursor.moveToFirst()) {
                // Start as null and are only overwritten when the column holds a value, so SQL
                // NULL maps to null.
                String tmpUsername = null;
                String tmpPassword = null;
                String tmpUserAgent = null;
                // id, name, type and url are read without a null check.
                long tmpId = _cursor.getLong(_cursorIndexOfId);
                String tmpName = _cursor.getString(_cursorIndexOfName);
                String tmpType = _cursor.getString(_cursorIndexOfType);
                String tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                if (!_cursor.isNull(_cursorIndexOfUsername)) {
                    tmpUsername = _cursor.getString(_cursorIndexOfUsername);
                }
                if (!_cursor.isNull(_cursorIndexOfPassword)) {
                    tmpPassword = _cursor.getString(_cursorIndexOfPassword);
                }
                String tmpEpgUrl = _cursor.isNull(_cursorIndexOfEpgUrl) ? null : _cursor.getString(_cursorIndexOfEpgUrl);
                if (!_cursor.isNull(_cursorIndexOfUserAgent)) {
                    tmpUserAgent = _cursor.getString(_cursorIndexOfUserAgent);
                }
                // 0 gives false; any other stored integer gives true.
                boolean tmpIsActive = _cursor.getInt(_cursorIndexOfIsActive) != 0;
                boolean tmpAutoUpdate = _cursor.getInt(_cursorIndexOfAutoUpdate) != 0;
                // Boxed Long keeps a missing timestamp as null instead of epoch 0.
                Long tmpExpiresAtEpochSec = _cursor.isNull(_cursorIndexOfExpiresAtEpochSec) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfExpiresAtEpochSec));
                Long tmpLastUpdatedEpochSec = _cursor.isNull(_cursorIndexOfLastUpdatedEpochSec) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfLastUpdatedEpochSec));
                // isOneClick is converted inline with the same nonzero-is-true rule; argument
                // order must match the PlaylistEntity constructor.
                _result = new PlaylistEntity(tmpId, tmpName, tmpType, tmpUrl, tmpUsername, tmpPassword, tmpEpgUrl, tmpUserAgent, tmpIsActive, tmpAutoUpdate, tmpExpiresAtEpochSec, tmpLastUpdatedEpochSec, _cursor.getInt(_cursorIndexOfIsOneClick) != 0);
            }
            return _result;
        } finally {
            // Both cleanup steps run whether or not mapping throws.
            _cursor.close();
            this.val$_statement.release();
        }
    }
}
