package com.telvivik.player.data.local.dao;

import android.database.Cursor;

import com.telvivik.player.data.local.entity.RecordingEntity;

import androidx.room.RoomSQLiteQuery;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * Maps every row of a recordings query to a RecordingEntity and returns the list; no rows gives an
 * empty list.
 */
public final class RecordingListCallable implements Callable {
    final RecordingDaoImpl dao;
    final RoomSQLiteQuery statement;

    public RecordingListCallable(RecordingDaoImpl recordingDaoImpl, RoomSQLiteQuery roomSQLiteQuery) {
        this.dao = recordingDaoImpl;
        this.statement = roomSQLiteQuery;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        String epgProgramId;
        String errorReason;
        // The query runs without a cancellation signal.
        Cursor query = RecordingDaoImpl.getDb(this.dao).query(this.statement, null);
        try {
            // Indexes are resolved by column name once, so the mapping does not depend on the
            // select order.
            int idColumn = P1.a_2.Q(query, "id");
            int channelUidColumn = P1.a_2.Q(query, "channelUid");
            int channelNameColumn = P1.a_2.Q(query, "channelName");
            int titleColumn = P1.a_2.Q(query, "title");
            int startEpochSecColumn = P1.a_2.Q(query, "startEpochSec");
            int stopEpochSecColumn = P1.a_2.Q(query, "stopEpochSec");
            int filePathColumn = P1.a_2.Q(query, "filePath");
            int statusColumn = P1.a_2.Q(query, "status");
            int sizeBytesColumn = P1.a_2.Q(query, "sizeBytes");
            int streamUrlColumn = P1.a_2.Q(query, "streamUrl");
            int logoUrlColumn = P1.a_2.Q(query, "logoUrl");
            int recordingTypeColumn = P1.a_2.Q(query, "recordingType");
            int epgProgramIdColumn = P1.a_2.Q(query, "epgProgramId");
            int prePaddingSecColumn = P1.a_2.Q(query, "prePaddingSec");
            int postPaddingSecColumn = P1.a_2.Q(query, "postPaddingSec");
            int resumePositionMsColumn = P1.a_2.Q(query, "resumePositionMs");
            int errorReasonColumn = P1.a_2.Q(query, "errorReason");
            ArrayList recordings = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                long id = query.getLong(idColumn);
                String channelUid = query.getString(channelUidColumn);
                String channelName = query.getString(channelNameColumn);
                String title = query.getString(titleColumn);
                long startEpochSec = query.getLong(startEpochSecColumn);
                long stopEpochSec = query.getLong(stopEpochSecColumn);
                // filePath, streamUrl and logoUrl are nullable and checked with isNull; the other
                // text columns are read directly and are expected to be non-null.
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
                // Padding values are whole seconds and the resume position is in milliseconds, so
                // they must not be mixed without converting.
                int prePaddingSec = query.getInt(prePaddingSecColumn);
                int postPaddingSec = query.getInt(postPaddingSecColumn);
                long resumePositionMs = query.getLong(resumePositionMsColumn);
                if (query.isNull(errorReasonColumn)) {
                    errorReason = null;
                } else {
                    errorReason = query.getString(errorReasonColumn);
                }
                recordings.add(new RecordingEntity(id, channelUid, channelName, title, startEpochSec, stopEpochSec, filePath, status, sizeBytes, streamUrl, logoUrl, recordingType, epgProgramId, prePaddingSec, postPaddingSec, resumePositionMs, errorReason));
            }
            return recordings;
        } finally {
            query.close();
        }
    }

    /**
     * The query is released only when this object is collected, because it may be executed many
     * times before that.
     */
    @Override // java.lang.Object
    public final void finalize() {
        this.statement.release();
    }
}
