/*
 * Shared delete statement that removes the single recording with the given id.
 */
package com.telvivik.player.data.local.dao;

import androidx.room.SharedSQLiteStatement;

import com.telvivik.player.data.local.TelviVikDatabase_Impl;

public final class RecordingDeleteByIdStatement extends SharedSQLiteStatement {
    final RecordingDaoImpl this$0;

    public RecordingDeleteByIdStatement(RecordingDaoImpl recordingDaoImpl, TelviVikDatabase_Impl telviVikDatabase_Impl) {
        super(telviVikDatabase_Impl);
        this.this$0 = recordingDaoImpl;
    }

    @Override
    public final String createQuery() {
        // Placeholder 1 is the recording id. An id that matches no row deletes nothing.
        return "DELETE FROM recordings WHERE id = ?";
    }
}
