/*
 * Shared delete statement that removes all recordings whose status is FAILED.
 */
package com.telvivik.player.data.local.dao;

import androidx.room.SharedSQLiteStatement;

import com.telvivik.player.data.local.TelviVikDatabase_Impl;

public final class DeleteFailedRecordingsStatement extends SharedSQLiteStatement {
    final RecordingDaoImpl this$0;

    public DeleteFailedRecordingsStatement(RecordingDaoImpl recordingDaoImpl, TelviVikDatabase_Impl telviVikDatabase_Impl) {
        super(telviVikDatabase_Impl);
        this.this$0 = recordingDaoImpl;
    }

    @Override
    public final String createQuery() {
        // Has no placeholders, so nothing is bound before it runs. The status text must match the
        // stored value exactly.
        return "DELETE FROM recordings WHERE status = 'FAILED'";
    }
}
