/*
 * Runs a caller-built query on the recording dao's database and converts every row into a
 * RecordingEntity, keeping cursor order. All seventeen column positions are resolved by name
 * before the loop, so the query has to select each of them. Each loop pass reads one row by
 * position, with an isNull check first for the optional columns. The cursor is closed and the
 * query released in finally, even when mapping throws.
 */
package com.telvivik.player.data.local.dao;

import android.database.Cursor;

import androidx.room.util.CursorUtil;
import com.telvivik.player.data.local.entity.RecordingEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class RecordingListCallable2 implements Callable {
  final RecordingDaoImpl dao;

  final androidx.room.RoomSQLiteQuery statement;

  public RecordingListCallable2(final RecordingDaoImpl dao,
      final androidx.room.RoomSQLiteQuery statement) {
    this.dao = dao;
    this.statement = statement;
  }

  @Override
  @SuppressWarnings("unchecked")
  public final Object call() {
    final Cursor _cursor = RecordingDaoImpl.access$getDb$p(dao).query(statement, null);
    try {
      // Each lookup throws if the column is absent from the result, so a query that leaves out a
      // column fails before any row is mapped.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfChannelUid = CursorUtil.getColumnIndexOrThrow(_cursor, "channelUid");
      final int _cursorIndexOfChannelName = CursorUtil.getColumnIndexOrThrow(_cursor, "channelName");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfStartEpochSec = CursorUtil.getColumnIndexOrThrow(_cursor, "startEpochSec");
      final int _cursorIndexOfStopEpochSec = CursorUtil.getColumnIndexOrThrow(_cursor, "stopEpochSec");
      final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "filePath");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfSizeBytes = CursorUtil.getColumnIndexOrThrow(_cursor, "sizeBytes");
      final int _cursorIndexOfStreamUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "streamUrl");
      final int _cursorIndexOfLogoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "logoUrl");
      final int _cursorIndexOfRecordingType = CursorUtil.getColumnIndexOrThrow(_cursor, "recordingType");
      final int _cursorIndexOfEpgProgramId = CursorUtil.getColumnIndexOrThrow(_cursor, "epgProgramId");
      final int _cursorIndexOfPrePaddingSec = CursorUtil.getColumnIndexOrThrow(_cursor, "prePaddingSec");
      final int _cursorIndexOfPostPaddingSec = CursorUtil.getColumnIndexOrThrow(_cursor, "postPaddingSec");
      final int _cursorIndexOfResumePositionMs = CursorUtil.getColumnIndexOrThrow(_cursor, "resumePositionMs");
      final int _cursorIndexOfErrorReason = CursorUtil.getColumnIndexOrThrow(_cursor, "errorReason");
      // Capacity comes from getCount; with zero rows the loop never runs and an empty list is
      // returned.
      final List<RecordingEntity> _result = new ArrayList<RecordingEntity>(_cursor.getCount());
      // moveToNext moves from before the first row, so every row, including the first, is visited
      // exactly once.
      while (_cursor.moveToNext()) {
        final RecordingEntity _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpChannelUid;
        _tmpChannelUid = _cursor.getString(_cursorIndexOfChannelUid);
        final String _tmpChannelName;
        _tmpChannelName = _cursor.getString(_cursorIndexOfChannelName);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        final long _tmpStartEpochSec;
        _tmpStartEpochSec = _cursor.getLong(_cursorIndexOfStartEpochSec);
        final long _tmpStopEpochSec;
        _tmpStopEpochSec = _cursor.getLong(_cursorIndexOfStopEpochSec);
        // filePath, streamUrl, logoUrl, epgProgramId and errorReason pass through an isNull check
        // and can be null in the entity; channelUid, channelName, title, status and recordingType
        // are read with getString directly.
        final String _tmpFilePath;
        if (_cursor.isNull(_cursorIndexOfFilePath)) {
          _tmpFilePath = null;
        } else {
          _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
        }
        final String _tmpStatus;
        _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        final long _tmpSizeBytes;
        _tmpSizeBytes = _cursor.getLong(_cursorIndexOfSizeBytes);
        final String _tmpStreamUrl;
        if (_cursor.isNull(_cursorIndexOfStreamUrl)) {
          _tmpStreamUrl = null;
        } else {
          _tmpStreamUrl = _cursor.getString(_cursorIndexOfStreamUrl);
        }
        final String _tmpLogoUrl;
        if (_cursor.isNull(_cursorIndexOfLogoUrl)) {
          _tmpLogoUrl = null;
        } else {
          _tmpLogoUrl = _cursor.getString(_cursorIndexOfLogoUrl);
        }
        final String _tmpRecordingType;
        _tmpRecordingType = _cursor.getString(_cursorIndexOfRecordingType);
        final String _tmpEpgProgramId;
        if (_cursor.isNull(_cursorIndexOfEpgProgramId)) {
          _tmpEpgProgramId = null;
        } else {
          _tmpEpgProgramId = _cursor.getString(_cursorIndexOfEpgProgramId);
        }
        // The two padding columns are read as int and resumePositionMs as long, matching the
        // parameter types of the RecordingEntity constructor.
        final int _tmpPrePaddingSec;
        _tmpPrePaddingSec = _cursor.getInt(_cursorIndexOfPrePaddingSec);
        final int _tmpPostPaddingSec;
        _tmpPostPaddingSec = _cursor.getInt(_cursorIndexOfPostPaddingSec);
        final long _tmpResumePositionMs;
        _tmpResumePositionMs = _cursor.getLong(_cursorIndexOfResumePositionMs);
        final String _tmpErrorReason;
        if (_cursor.isNull(_cursorIndexOfErrorReason)) {
          _tmpErrorReason = null;
        } else {
          _tmpErrorReason = _cursor.getString(_cursorIndexOfErrorReason);
        }
        // Values go to the constructor by position; two String columns in the wrong order would
        // compile and silently swap fields, so this list has to follow the constructor.
        _item = new RecordingEntity(_tmpId,_tmpChannelUid,_tmpChannelName,_tmpTitle,_tmpStartEpochSec,_tmpStopEpochSec,_tmpFilePath,_tmpStatus,_tmpSizeBytes,_tmpStreamUrl,_tmpLogoUrl,_tmpRecordingType,_tmpEpgProgramId,_tmpPrePaddingSec,_tmpPostPaddingSec,_tmpResumePositionMs,_tmpErrorReason);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the query handed back to Room's pool on both normal and
      // exceptional exit; the query must not be run again afterwards.
      _cursor.close();
      statement.release();
    }
  }
}
