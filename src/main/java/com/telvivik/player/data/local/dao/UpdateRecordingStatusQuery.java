/*
 * Supplies the SQL for a reusable Room statement that sets a recording's status and errorReason
 * together, matched by id. Binding NULL for errorReason stores NULL there.
 */
package com.telvivik.player.data.local.dao;

import androidx.room.SharedSQLiteStatement;

import com.telvivik.player.data.local.TelviVikDatabase_Impl;

public final class UpdateRecordingStatusQuery extends SharedSQLiteStatement {
   final RecordingDaoImpl dao;

   public UpdateRecordingStatusQuery(RecordingDaoImpl dao, TelviVikDatabase_Impl database) {
      super(database);
      this.dao = dao;
   }

   @Override
   public final String createQuery() {
      return "UPDATE recordings SET status = ?, errorReason = ? WHERE id = ?";
   }
}
