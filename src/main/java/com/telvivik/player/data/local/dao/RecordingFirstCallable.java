/*
 * Runs a prepared Room query through the RecordingDaoImpl's database and builds a RecordingEntity
 * from the first row only, or returns null when the query yields no rows. Column positions are
 * found by name, nullable text columns are checked with isNull, and the cursor and query are both
 * released in a finally block once the single read is done.
 */
package com.telvivik.player.data.local.dao;

import android.database.Cursor;

import com.telvivik.player.data.local.entity.RecordingEntity;

import androidx.room.RoomSQLiteQuery;

import java.util.concurrent.Callable;

public final class RecordingFirstCallable implements Callable {
    final RecordingDaoImpl dao;
    final RoomSQLiteQuery statement;

    public RecordingFirstCallable(RecordingDaoImpl recordingDaoImpl, RoomSQLiteQuery roomSQLiteQuery) {
        this.dao = recordingDaoImpl;
        this.statement = roomSQLiteQuery;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        String epgProgramId;
        String errorReason;
        // No cancellation signal is passed, so the query runs until the cursor is filled or an
        // error is thrown.
        Cursor query = RecordingDaoImpl.getDb(this.dao).query(this.statement, null);
        try {
            // A name missing from the result throws before any row is read, so the query must
            // return all seventeen of these columns.
            int idColumn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "id");
            int channelUidColumn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "channelUid");
            int channelNameColumn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "channelName");
            int titleColumn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "title");
            int startEpochSecColumn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "startEpochSec");
            int stopEpochSecColumn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "stopEpochSec");
            int filePathColumn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "filePath");
            int statusColumn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "status");
            int sizeBytesColumn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "sizeBytes");
            int streamUrlColumn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "streamUrl");
            int logoUrlColumn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "logoUrl");
            int recordingTypeColumn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "recordingType");
            int epgProgramIdColumn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "epgProgramId");
            int prePaddingSecColumn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "prePaddingSec");
            int postPaddingSecColumn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "postPaddingSec");
            int resumePositionMsColumn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "resumePositionMs");
            int errorReasonColumn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "errorReason");
            RecordingEntity recordingEntity = null;
            // Only the first row is mapped; any further rows are ignored, and with no rows the
            // method returns the null set just above.
            if (query.moveToFirst()) {
                long id = query.getLong(idColumn);
                String channelUid = query.getString(channelUidColumn);
                String channelName = query.getString(channelNameColumn);
                String title = query.getString(titleColumn);
                long startEpochSec = query.getLong(startEpochSecColumn);
                long stopEpochSec = query.getLong(stopEpochSecColumn);
                // filePath, streamUrl, logoUrl, epgProgramId and errorReason may be NULL and are
                // read as Java null in that case; every other column is read directly.
                String filePath = query.isNull(filePathColumn) ? null : query.getString(filePathColumn);
                String status = query.getString(statusColumn);
                long sizeBytes = query.getLong(sizeBytesColumn);
                String streamUrl = query.isNull(streamUrlColumn) ? null : query.getString(streamUrlColumn);
                String logoUrl = query.isNull(logoUrlColumn) ? null : query.getString(logoUrlColumn);
                String recordingType = query.getString(recordingTypeColumn);
                if (query.isNull(epgProgramIdColumn)) {
                    epgProgramId = null;
                } else {
                    epgProgramId = query.getString(epgProgramIdColumn);
                }
                // Padding values are read as int seconds while the start, stop, size and resume
                // values are read as long, matching the entity's parameter types.
                int prePaddingSec = query.getInt(prePaddingSecColumn);
                int postPaddingSec = query.getInt(postPaddingSecColumn);
                long resumePositionMs = query.getLong(resumePositionMsColumn);
                if (query.isNull(errorReasonColumn)) {
                    errorReason = null;
                } else {
                    errorReason = query.getString(errorReasonColumn);
                }
                // Arguments are positional; the many String parameters in a row must stay in this
                // order, since a swap would compile and silently store values in the wrong fields.
                recordingEntity = new RecordingEntity(id, channelUid, channelName, title, startEpochSec, stopEpochSec, filePath, status, sizeBytes, streamUrl, logoUrl, recordingType, epgProgramId, prePaddingSec, postPaddingSec, resumePositionMs, errorReason);
            }
            return recordingEntity;
        } finally {
            // Closes the cursor and returns the query to Room's pool even when a read throws, so
            // this instance serves a single call.
            query.close();
            this.statement.release();
        }
    }
}
