/*
 * Looks up at most one download row through the DownloadDaoImpl's database and maps it into a
 * DownloadEntity, or returns null when the query yields no rows. call reads only the first row,
 * and any further rows are ignored. The bound query is released only in finalize, when the object
 * is collected, so the same instance can run call repeatedly and each run re-executes the same
 * bound statement. Each call opens its own cursor and closes it before returning.
 */
package com.telvivik.player.data.local.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;

import com.telvivik.player.data.local.entity.DownloadEntity;

import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class DownloadEntityQuery implements Callable<DownloadEntity> {
  // The bound query, kept across calls and released only from finalize.
  final RoomSQLiteQuery _statement;

  final DownloadDaoImpl this$0;

  public DownloadEntityQuery(final DownloadDaoImpl this$0, final RoomSQLiteQuery _statement) {
    this.this$0 = this$0;
    this._statement = _statement;
  }

  // The garbage collector runs finalize at an unspecified time, if at all, so the pooled query
  // stays out of its pool until then.
  @Override
  public final void finalize() {
    _statement.release();
  }

  @Override
  public final DownloadEntity call() {
    // No cancellation signal is given, and each call opens a fresh cursor.
    final Cursor _cursor = DownloadDaoImpl.getDb(this$0).query(_statement, null);
    try {
      // The twenty-four indexes are resolved by name, so column order in the SELECT does not
      // matter. A missing column throws before the row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfKind = CursorUtil.getColumnIndexOrThrow(_cursor, "kind");
      final int _cursorIndexOfPlaylistId = CursorUtil.getColumnIndexOrThrow(_cursor, "playlistId");
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfSubtitle = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitle");
      final int _cursorIndexOfSeriesTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "seriesTitle");
      final int _cursorIndexOfSeason = CursorUtil.getColumnIndexOrThrow(_cursor, "season");
      final int _cursorIndexOfEpisode = CursorUtil.getColumnIndexOrThrow(_cursor, "episode");
      final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
      final int _cursorIndexOfDurationSec = CursorUtil.getColumnIndexOrThrow(_cursor, "durationSec");
      final int _cursorIndexOfStreamUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "streamUrl");
      final int _cursorIndexOfContainer = CursorUtil.getColumnIndexOrThrow(_cursor, "container");
      final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "fileName");
      final int _cursorIndexOfWrappedKey = CursorUtil.getColumnIndexOrThrow(_cursor, "wrappedKey");
      final int _cursorIndexOfIv = CursorUtil.getColumnIndexOrThrow(_cursor, "iv");
      final int _cursorIndexOfSizeBytes = CursorUtil.getColumnIndexOrThrow(_cursor, "sizeBytes");
      final int _cursorIndexOfBytesDone = CursorUtil.getColumnIndexOrThrow(_cursor, "bytesDone");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfError = CursorUtil.getColumnIndexOrThrow(_cursor, "error");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
      final int _cursorIndexOfCompletedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "completedAt");
      final int _cursorIndexOfExpiresAt = CursorUtil.getColumnIndexOrThrow(_cursor, "expiresAt");
      final int _cursorIndexOfQueuePosition = CursorUtil.getColumnIndexOrThrow(_cursor, "queuePosition");
      final DownloadEntity _result;
      // moveToFirst is false only for an empty result. In that case the method returns null
      // instead of throwing.
      if (_cursor.moveToFirst()) {
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpKind;
        _tmpKind = _cursor.getString(_cursorIndexOfKind);
        final long _tmpPlaylistId;
        _tmpPlaylistId = _cursor.getLong(_cursorIndexOfPlaylistId);
        final String _tmpUid;
        _tmpUid = _cursor.getString(_cursorIndexOfUid);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        final String _tmpSubtitle;
        if (_cursor.isNull(_cursorIndexOfSubtitle)) {
          _tmpSubtitle = null;
        } else {
          _tmpSubtitle = _cursor.getString(_cursorIndexOfSubtitle);
        }
        final String _tmpSeriesTitle;
        if (_cursor.isNull(_cursorIndexOfSeriesTitle)) {
          _tmpSeriesTitle = null;
        } else {
          _tmpSeriesTitle = _cursor.getString(_cursorIndexOfSeriesTitle);
        }
        // season and episode are boxed, so a row without them keeps null rather than 0.
        final Integer _tmpSeason;
        if (_cursor.isNull(_cursorIndexOfSeason)) {
          _tmpSeason = null;
        } else {
          _tmpSeason = _cursor.getInt(_cursorIndexOfSeason);
        }
        final Integer _tmpEpisode;
        if (_cursor.isNull(_cursorIndexOfEpisode)) {
          _tmpEpisode = null;
        } else {
          _tmpEpisode = _cursor.getInt(_cursorIndexOfEpisode);
        }
        final String _tmpImageUrl;
        if (_cursor.isNull(_cursorIndexOfImageUrl)) {
          _tmpImageUrl = null;
        } else {
          _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
        }
        final long _tmpDurationSec;
        _tmpDurationSec = _cursor.getLong(_cursorIndexOfDurationSec);
        final String _tmpStreamUrl;
        _tmpStreamUrl = _cursor.getString(_cursorIndexOfStreamUrl);
        final String _tmpContainer;
        _tmpContainer = _cursor.getString(_cursorIndexOfContainer);
        final String _tmpFileName;
        _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
        // wrappedKey and iv are read as plain strings with no isNull branch.
        final String _tmpWrappedKey;
        _tmpWrappedKey = _cursor.getString(_cursorIndexOfWrappedKey);
        final String _tmpIv;
        _tmpIv = _cursor.getString(_cursorIndexOfIv);
        // sizeBytes and bytesDone are primitive longs, so a NULL in either would read as 0.
        final long _tmpSizeBytes;
        _tmpSizeBytes = _cursor.getLong(_cursorIndexOfSizeBytes);
        final long _tmpBytesDone;
        _tmpBytesDone = _cursor.getLong(_cursorIndexOfBytesDone);
        final String _tmpStatus;
        _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        final String _tmpError;
        if (_cursor.isNull(_cursorIndexOfError)) {
          _tmpError = null;
        } else {
          _tmpError = _cursor.getString(_cursorIndexOfError);
        }
        final long _tmpCreatedAt;
        _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
        // completedAt and expiresAt are boxed Long, so null means nothing is stored. createdAt is
        // primitive and is always a number.
        final Long _tmpCompletedAt;
        if (_cursor.isNull(_cursorIndexOfCompletedAt)) {
          _tmpCompletedAt = null;
        } else {
          _tmpCompletedAt = _cursor.getLong(_cursorIndexOfCompletedAt);
        }
        final Long _tmpExpiresAt;
        if (_cursor.isNull(_cursorIndexOfExpiresAt)) {
          _tmpExpiresAt = null;
        } else {
          _tmpExpiresAt = _cursor.getLong(_cursorIndexOfExpiresAt);
        }
        final int _tmpQueuePosition;
        _tmpQueuePosition = _cursor.getInt(_cursorIndexOfQueuePosition);
        // The arguments must follow the DownloadEntity constructor order. For example, the four
        // adjacent Strings from streamUrl to iv would swap silently if moved.
        _result = new DownloadEntity(_tmpId,_tmpKind,_tmpPlaylistId,_tmpUid,_tmpTitle,_tmpSubtitle,_tmpSeriesTitle,_tmpSeason,_tmpEpisode,_tmpImageUrl,_tmpDurationSec,_tmpStreamUrl,_tmpContainer,_tmpFileName,_tmpWrappedKey,_tmpIv,_tmpSizeBytes,_tmpBytesDone,_tmpStatus,_tmpError,_tmpCreatedAt,_tmpCompletedAt,_tmpExpiresAt,_tmpQueuePosition);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Only the cursor is closed here. The query stays bound so call can run again.
      _cursor.close();
    }
  }
}
