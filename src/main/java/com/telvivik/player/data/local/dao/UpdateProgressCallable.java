/*
 * Writes bytesDone and sizeBytes for the row with the given id through DownloadDaoImpl's shared
 * progress statement, inside a transaction, and releases the statement back to the DAO afterwards.
 */
package com.telvivik.player.data.local.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

public final class UpdateProgressCallable implements Callable {
    final DownloadDaoImpl this$0;
    final long bytesDone;
    final long sizeBytes;
    final long id;

    public UpdateProgressCallable(DownloadDaoImpl downloadDaoImpl, long bytesDone, long sizeBytes, long id) {
        this.this$0 = downloadDaoImpl;
        this.bytesDone = bytesDone;
        this.sizeBytes = sizeBytes;
        this.id = id;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        SupportSQLiteStatement statement = DownloadDaoImpl.getProgressStatement(this.this$0).acquire();
        // Binding order is bytesDone at 1, sizeBytes at 2 and id at 3, matching the shared
        // statement's placeholders; the values are all longs, so a swap would compile unnoticed.
        statement.bindLong(1, this.bytesDone);
        statement.bindLong(2, this.sizeBytes);
        statement.bindLong(3, this.id);
        try {
            DownloadDaoImpl.getDb(this.this$0).beginTransaction();
            try {
                statement.executeUpdateDelete();
                DownloadDaoImpl.getDb(this.this$0).setTransactionSuccessful();
                return kotlin.Unit.INSTANCE;
            } finally {
                DownloadDaoImpl.getDb(this.this$0).endTransaction();
            }
        } finally {
            DownloadDaoImpl.getProgressStatement(this.this$0).release(statement);
        }
    }
}
