/*
 * Passes one RecordingEntity to the DAO's update adapter inside a transaction and returns Unit
 * when it commits.
 */
package com.telvivik.player.data.local.dao;

import com.telvivik.player.data.local.entity.RecordingEntity;

import java.util.concurrent.Callable;
import kotlin.Unit;

public final class RecordingDeleteCall implements Callable {
    final RecordingDaoImpl this$0;
    final RecordingEntity val$recording;

    public RecordingDeleteCall(RecordingDaoImpl recordingDaoImpl, RecordingEntity recordingEntity) {
        this.this$0 = recordingDaoImpl;
        this.val$recording = recordingEntity;
    }

    @Override
    public final Object call() {
        RecordingDaoImpl.getDb(this.this$0).beginTransaction();
        try {
            // The row count returned by handle is dropped; affecting zero rows still counts as
            // success.
            RecordingDaoImpl.getUpdateAdapterOfRecordingEntity(this.this$0).handle(this.val$recording);
            // Reached only if handle did not throw, so a failure leaves the transaction
            // uncommitted when endTransaction runs.
            RecordingDaoImpl.getDb(this.this$0).setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            RecordingDaoImpl.getDb(this.this$0).endTransaction();
        }
    }
}
