/*
 * Renames one recording through the DAO's shared rename statement, inside a transaction, and
 * returns Unit.
 */
package com.telvivik.player.data.local.dao;

import java.util.concurrent.Callable;
import kotlin.Unit;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class RecordingTitleUpdateCall implements Callable {
    final RecordingDaoImpl this$0;
    final long val$id;
    final String val$title;

    /**
     * The constructor takes the title before the id, the same order in which they are bound.
     */
    public RecordingTitleUpdateCall(RecordingDaoImpl recordingDaoImpl, String str, long j) {
        this.this$0 = recordingDaoImpl;
        this.val$title = str;
        this.val$id = j;
    }

    @Override
    public final Object call() {
        SupportSQLiteStatement acquire = RecordingDaoImpl.getPreparedStmtOfRename(this.this$0).acquire();
        // Parameter 1 is the new title and 2 the recording id; an id with no row changes nothing
        // yet still commits.
        acquire.bindString(1, this.val$title);
        acquire.bindLong(2, this.val$id);
        try {
            RecordingDaoImpl.getDb(this.this$0).beginTransaction();
            try {
                acquire.executeUpdateDelete();
                RecordingDaoImpl.getDb(this.this$0).setTransactionSuccessful();
                // Returning inside the try still runs both finally blocks, ending the transaction
                // first and then releasing the statement.
                return Unit.INSTANCE;
            } finally {
                RecordingDaoImpl.getDb(this.this$0).endTransaction();
            }
        } finally {
            // Releasing in the outer finally returns the statement to the shared pool even when
            // beginTransaction or the update throws.
            RecordingDaoImpl.getPreparedStmtOfRename(this.this$0).release(acquire);
        }
    }
}
