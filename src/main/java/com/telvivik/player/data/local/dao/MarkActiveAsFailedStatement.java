/*
 * Provides the shared SQL that moves every recording in RECORDING or PREPARING status to FAILED
 * and stores the value bound to placeholder 1 as errorReason; recordings in any other status are
 * left untouched.
 */
package com.telvivik.player.data.local.dao;

import androidx.room.SharedSQLiteStatement;

import com.telvivik.player.data.local.TelviVikDatabase_Impl;

public final class MarkActiveAsFailedStatement extends SharedSQLiteStatement {
    final RecordingDaoImpl owner;

    public MarkActiveAsFailedStatement(RecordingDaoImpl owner, TelviVikDatabase_Impl impl) {
        super(impl);
        this.owner = owner;
    }

    @Override // androidx.room.SharedSQLiteStatement
    public final String createQuery() {
        return "UPDATE recordings SET status = 'FAILED', errorReason = ? WHERE status IN ('RECORDING','PREPARING')";
    }
}
