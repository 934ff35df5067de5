/*
 * Supplies reusable SQL that stores a playback resume position, in milliseconds, for one
 * recording. Callers bind the position at index 1 and the recording id at index 2.
 */
package com.telvivik.player.data.local.dao;

import androidx.room.SharedSQLiteStatement;

import com.telvivik.player.data.local.TelviVikDatabase_Impl;

@SuppressWarnings({"unchecked", "deprecation"})
public final class UpdateResumePositionStatement extends SharedSQLiteStatement {
  final RecordingDaoImpl this$0;

  public UpdateResumePositionStatement(final RecordingDaoImpl this$0,
      final TelviVikDatabase_Impl __db) {
    super(__db);
    this.this$0 = this$0;
  }

  @Override
  public final String createQuery() {
    // An id that matches no row changes nothing and raises no error.
    final String _query = "UPDATE recordings SET resumePositionMs = ? WHERE id = ?";
    return _query;
  }
}
