/*
 * Supplies the SQL for a reusable Room statement that replaces a recording's startEpochSec and
 * stopEpochSec in one UPDATE, with the id bound third.
 */
package com.telvivik.player.data.local.dao;

import androidx.room.SharedSQLiteStatement;

import com.telvivik.player.data.local.TelviVikDatabase_Impl;

public final class UpdateRecordingTimesQuery extends SharedSQLiteStatement {
   final RecordingDaoImpl dao;

   public UpdateRecordingTimesQuery(RecordingDaoImpl dao, TelviVikDatabase_Impl database) {
      super(database);
      this.dao = dao;
   }

   @Override
   public final String createQuery() {
      return "UPDATE recordings SET startEpochSec = ?, stopEpochSec = ? WHERE id = ?";
   }
}
