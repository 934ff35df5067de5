/*
 * Supplies reusable SQL that turns SCHEDULED recordings whose stopEpochSec lies before a bound
 * cutoff into MISSED. Callers bind the cutoff at index 1.
 */
package com.telvivik.player.data.local.dao;

import androidx.room.SharedSQLiteStatement;

import com.telvivik.player.data.local.TelviVikDatabase_Impl;

@SuppressWarnings({"unchecked", "deprecation"})
public final class MarkMissedRecordingsStatement extends SharedSQLiteStatement {
  final RecordingDaoImpl this$0;

  public MarkMissedRecordingsStatement(final RecordingDaoImpl this$0,
      final TelviVikDatabase_Impl __db) {
    super(__db);
    this.this$0 = this$0;
  }

  @Override
  public final String createQuery() {
    // For a cutoff of 1000, a row stopping at 999 changes, while one stopping at 1000 stays
    // SCHEDULED.
    final String _query = "UPDATE recordings SET status = 'MISSED' WHERE status = 'SCHEDULED' AND stopEpochSec < ?";
    return _query;
  }
}
