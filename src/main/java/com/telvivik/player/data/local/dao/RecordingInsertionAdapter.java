/*
 * Binds a RecordingEntity to an INSERT statement for the recordings table, one placeholder per
 * column, so Room can insert recordings through EntityInsertionAdapter.
 */
package com.telvivik.player.data.local.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.telvivik.player.data.local.TelviVikDatabase_Impl;
import com.telvivik.player.data.local.entity.RecordingEntity;

public final class RecordingInsertionAdapter extends EntityInsertionAdapter {
    final RecordingDaoImpl this$0;

    public RecordingInsertionAdapter(RecordingDaoImpl recordingDaoImpl, TelviVikDatabase_Impl telviVikDatabase_Impl) {
        super(telviVikDatabase_Impl);
        this.this$0 = recordingDaoImpl;
    }

    @Override
    public final String createQuery() {
        // OR ABORT makes a constraint conflict abort this statement. nullif(?, 0) stores an id of
        // 0 as NULL, which for an integer primary key lets SQLite pick the row id; e.g. id 0 binds
        // NULL while id 42 stays 42.
        return "INSERT OR ABORT INTO `recordings` (`id`,`channelUid`,`channelName`,`title`,`startEpochSec`,`stopEpochSec`,`filePath`,`status`,`sizeBytes`,`streamUrl`,`logoUrl`,`recordingType`,`epgProgramId`,`prePaddingSec`,`postPaddingSec`,`resumePositionMs`,`errorReason`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement statementWrapper, Object obj) {
        RecordingEntity recordingEntity = (RecordingEntity) obj;
        statementWrapper.bindLong(1, recordingEntity.getId());
        statementWrapper.bindString(2, recordingEntity.getChannelUid());
        statementWrapper.bindString(3, recordingEntity.getChannelName());
        statementWrapper.bindString(4, recordingEntity.getTitle());
        statementWrapper.bindLong(5, recordingEntity.getStartEpochSec());
        statementWrapper.bindLong(6, recordingEntity.getStopEpochSec());
        if (recordingEntity.getFilePath() == null) {
            statementWrapper.bindNull(7);
        } else {
            statementWrapper.bindString(7, recordingEntity.getFilePath());
        }
        statementWrapper.bindString(8, recordingEntity.getStatus());
        statementWrapper.bindLong(9, recordingEntity.getSizeBytes());
        if (recordingEntity.getStreamUrl() == null) {
            statementWrapper.bindNull(10);
        } else {
            statementWrapper.bindString(10, recordingEntity.getStreamUrl());
        }
        if (recordingEntity.getLogoUrl() == null) {
            statementWrapper.bindNull(11);
        } else {
            statementWrapper.bindString(11, recordingEntity.getLogoUrl());
        }
        statementWrapper.bindString(12, recordingEntity.getRecordingType());
        if (recordingEntity.getEpgProgramId() == null) {
            statementWrapper.bindNull(13);
        } else {
            statementWrapper.bindString(13, recordingEntity.getEpgProgramId());
        }
        // The padding values are ints and are widened to long, the only integer type the statement
        // binds.
        statementWrapper.bindLong(14, (long) recordingEntity.getPrePaddingSec());
        statementWrapper.bindLong(15, (long) recordingEntity.getPostPaddingSec());
        statementWrapper.bindLong(16, recordingEntity.getResumePositionMs());
        if (recordingEntity.getErrorReason() == null) {
            statementWrapper.bindNull(17);
        } else {
            statementWrapper.bindString(17, recordingEntity.getErrorReason());
        }
    }
}
