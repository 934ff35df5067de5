/*
 * Updates one recordings row from a RecordingEntity. The SQL sets all seventeen columns and
 * matches the row by id. bind fills the eighteen placeholders in column order, using bindNull for
 * the optional text fields, and the base adapter compiles the statement once and reuses it.
 */
package com.telvivik.player.data.local.dao;

import androidx.sqlite.db.SupportSQLiteStatement;
import com.telvivik.player.data.local.TelviVikDatabase_Impl;
import com.telvivik.player.data.local.entity.RecordingEntity;

public final class RecordingUpdateAdapter extends androidx.room.EntityDeletionOrUpdateAdapter {
  final RecordingDaoImpl dao;

  public RecordingUpdateAdapter(final RecordingDaoImpl dao, final TelviVikDatabase_Impl database) {
    super(database);
    this.dao = dao;
  }

  @Override
  public final String createQuery() {
    // UPDATE OR ABORT stops the statement on a constraint violation and undoes only that
    // statement's changes. There are eighteen placeholders: seventeen for the SET list and the
    // last one for the WHERE id.
    return "UPDATE OR ABORT `recordings` SET `id` = ?,`channelUid` = ?,`channelName` = ?,`title` = ?,`startEpochSec` = ?,`stopEpochSec` = ?,`filePath` = ?,`status` = ?,`sizeBytes` = ?,`streamUrl` = ?,`logoUrl` = ?,`recordingType` = ?,`epgProgramId` = ?,`prePaddingSec` = ?,`postPaddingSec` = ?,`resumePositionMs` = ?,`errorReason` = ? WHERE `id` = ?";
  }

  @Override
  public final void bind(final SupportSQLiteStatement statement, final Object value) {
    // The value must be a RecordingEntity; any other object makes this cast throw
    // ClassCastException.
    final RecordingEntity entity = (RecordingEntity)value;
    int _argIndex = 1;
    // id is also written in the SET list, so a matched row keeps its own id. For example, an
    // entity with id 7 binds 7 at slot 1 and at slot 18.
    statement.bindLong(_argIndex, entity.getId());
    _argIndex = 2;
    statement.bindString(_argIndex, entity.getChannelUid());
    _argIndex = 3;
    statement.bindString(_argIndex, entity.getChannelName());
    _argIndex = 4;
    statement.bindString(_argIndex, entity.getTitle());
    _argIndex = 5;
    statement.bindLong(_argIndex, entity.getStartEpochSec());
    _argIndex = 6;
    statement.bindLong(_argIndex, entity.getStopEpochSec());
    _argIndex = 7;
    // filePath, streamUrl, logoUrl, epgProgramId and errorReason are the only optional fields; the
    // other strings go straight to bindString, which does not accept null.
    if (entity.getFilePath() == null) {
      statement.bindNull(_argIndex);
    } else {
      statement.bindString(_argIndex, entity.getFilePath());
    }
    _argIndex = 8;
    statement.bindString(_argIndex, entity.getStatus());
    _argIndex = 9;
    statement.bindLong(_argIndex, entity.getSizeBytes());
    _argIndex = 10;
    if (entity.getStreamUrl() == null) {
      statement.bindNull(_argIndex);
    } else {
      statement.bindString(_argIndex, entity.getStreamUrl());
    }
    _argIndex = 11;
    if (entity.getLogoUrl() == null) {
      statement.bindNull(_argIndex);
    } else {
      statement.bindString(_argIndex, entity.getLogoUrl());
    }
    _argIndex = 12;
    statement.bindString(_argIndex, entity.getRecordingType());
    _argIndex = 13;
    if (entity.getEpgProgramId() == null) {
      statement.bindNull(_argIndex);
    } else {
      statement.bindString(_argIndex, entity.getEpgProgramId());
    }
    _argIndex = 14;
    // The int padding values widen to long for bindLong, so no value is lost.
    statement.bindLong(_argIndex, entity.getPrePaddingSec());
    _argIndex = 15;
    statement.bindLong(_argIndex, entity.getPostPaddingSec());
    _argIndex = 16;
    statement.bindLong(_argIndex, entity.getResumePositionMs());
    _argIndex = 17;
    if (entity.getErrorReason() == null) {
      statement.bindNull(_argIndex);
    } else {
      statement.bindString(_argIndex, entity.getErrorReason());
    }
    // The WHERE clause matches on the entity's id
    _argIndex = 18;
    statement.bindLong(_argIndex, entity.getId());
  }
}
