/*
 * SQL that renames one recording by id: bind the new title first and the id second.
 */
package com.telvivik.player.data.local.dao;

import com.telvivik.player.data.local.TelviVikDatabase_Impl;

public final class UpdateRecordingTitleStatement extends androidx.room.SharedSQLiteStatement {
  final RecordingDaoImpl dao;

  public UpdateRecordingTitleStatement(RecordingDaoImpl dao,
      final TelviVikDatabase_Impl __db) {
    super(__db);
    this.dao = dao;
  }

  @Override
  public final String createQuery() {
    // An id that matches no recording changes nothing and raises no error.
    final String _query = "UPDATE recordings SET title = ? WHERE id = ?";
    return _query;
  }
}
