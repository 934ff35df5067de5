/*
 * SQL that rewrites the leading part of stored stream URLs for recordings whose channelUid starts
 * with a given prefix followed by a colon.
 */
package com.telvivik.player.data.local.dao;

import com.telvivik.player.data.local.TelviVikDatabase_Impl;

public final class UpdateRecordingStreamUrlStatement extends androidx.room.SharedSQLiteStatement {
  final RecordingDaoImpl dao;

  public UpdateRecordingStreamUrlStatement(RecordingDaoImpl dao,
      final TelviVikDatabase_Impl __db) {
    super(__db);
    this.dao = dao;
  }

  @Override
  public final String createQuery() {
    // Placeholders 2, 4 and 5 must all hold the same old prefix, 1 holds the new prefix and 3 the
    // uid prefix. With old "aa" and new "bbb", "aa/x.ts" becomes "bbb/x.ts". "aab/x.ts" is left
    // alone because the old prefix must be followed by a slash. NULL URLs never match.
    final String _query = "UPDATE recordings SET streamUrl = ? || substr(streamUrl, length(?) + 1) WHERE channelUid LIKE ? || ':%' AND streamUrl IS NOT NULL AND substr(streamUrl, 1, length(?) + 1) = ? || '/'";
    return _query;
  }
}
