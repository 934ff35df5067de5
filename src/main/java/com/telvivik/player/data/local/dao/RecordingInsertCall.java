/*
 * Inserts one RecordingEntity through the DAO's insertion adapter inside a transaction and returns
 * the new row id as a Long.
 */
package com.telvivik.player.data.local.dao;

import com.telvivik.player.data.local.entity.RecordingEntity;

import java.util.concurrent.Callable;

public final class RecordingInsertCall implements Callable {
    final RecordingDaoImpl this$0;
    final RecordingEntity val$recording;

    public RecordingInsertCall(RecordingDaoImpl recordingDaoImpl, RecordingEntity recordingEntity) {
        this.this$0 = recordingDaoImpl;
        this.val$recording = recordingEntity;
    }

    @Override
    public final Object call() {
        RecordingDaoImpl.getDb(this.this$0).beginTransaction();
        try {
            // insertAndReturnId gives the row id from the insert, which becomes this call's
            // result.
            long j = RecordingDaoImpl.getInsertionAdapterOfRecordingEntity(this.this$0).insertAndReturnId(this.val$recording);
            // The transaction is marked successful only after the insert returns, so an exception
            // rolls it back through endTransaction.
            RecordingDaoImpl.getDb(this.this$0).setTransactionSuccessful();
            return Long.valueOf(j);
        } finally {
            RecordingDaoImpl.getDb(this.this$0).endTransaction();
        }
    }
}
