/*
 * Loads at most one ProgramEntity from a Room query given by ProgramDaoImpl. It resolves the seven
 * column positions by name and copies the first row into the entity, returning null when there are
 * no rows. The cursor is closed and the statement released when call() ends, whether it returns or
 * throws, so an instance serves a single call.
 */
package com.telvivik.player.data.local.dao;

import android.database.Cursor;

import com.telvivik.player.data.local.entity.ProgramEntity;

import androidx.room.util.CursorUtil;

import java.util.concurrent.Callable;

public final class ProgramQueryCallable implements Callable<ProgramEntity> {
    private final androidx.room.RoomSQLiteQuery _statement;

    final ProgramDaoImpl this$0;

    public ProgramQueryCallable(final ProgramDaoImpl dao, final androidx.room.RoomSQLiteQuery statement) {
        this.this$0 = dao;
        this._statement = statement;
    }

    @Override
    public ProgramEntity call() {
        final Cursor _cursor = ProgramDaoImpl.getDb(this.this$0).query(this._statement, null);
        try {
            // Lookup by name lets the query select its columns in any order. A missing column
            // throws before any row is read.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfPlaylistId = CursorUtil.getColumnIndexOrThrow(_cursor, "playlistId");
            final int _cursorIndexOfEpgChannelId = CursorUtil.getColumnIndexOrThrow(_cursor, "epgChannelId");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
            final int _cursorIndexOfStartEpochSec = CursorUtil.getColumnIndexOrThrow(_cursor, "startEpochSec");
            final int _cursorIndexOfStopEpochSec = CursorUtil.getColumnIndexOrThrow(_cursor, "stopEpochSec");
            final ProgramEntity _result;
            if (_cursor.moveToFirst()) {
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                final long _tmpPlaylistId;
                _tmpPlaylistId = _cursor.getLong(_cursorIndexOfPlaylistId);
                final String _tmpEpgChannelId;
                _tmpEpgChannelId = _cursor.getString(_cursorIndexOfEpgChannelId);
                final String _tmpTitle;
                _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                final String _tmpDescription;
                // description is the only column given an explicit NULL check here.
                if (_cursor.isNull(_cursorIndexOfDescription)) {
                    _tmpDescription = null;
                } else {
                    _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                }
                final long _tmpStartEpochSec;
                // Start and stop are passed through unchanged, and neither is compared with the
                // other.
                _tmpStartEpochSec = _cursor.getLong(_cursorIndexOfStartEpochSec);
                final long _tmpStopEpochSec;
                _tmpStopEpochSec = _cursor.getLong(_cursorIndexOfStopEpochSec);
                // The constructor arguments follow the column order id, playlistId, epgChannelId,
                // title, description, start, stop.
                _result = new ProgramEntity(_tmpId,_tmpPlaylistId,_tmpEpgChannelId,_tmpTitle,_tmpDescription,_tmpStartEpochSec,_tmpStopEpochSec);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            this._statement.release();
        }
    }
}
