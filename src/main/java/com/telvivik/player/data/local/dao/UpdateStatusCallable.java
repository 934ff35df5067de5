/*
 * Sets the status and optional error text of the row with the given id through DownloadDaoImpl's
 * shared set-status statement, inside a transaction that commits only if the update completes.
 */
package com.telvivik.player.data.local.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

public final class UpdateStatusCallable implements Callable {
    final DownloadDaoImpl this$0;
    final String status;
    final String error;
    final long id;

    public UpdateStatusCallable(DownloadDaoImpl downloadDaoImpl, String status, String error, long id) {
        this.this$0 = downloadDaoImpl;
        this.status = status;
        this.error = error;
        this.id = id;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        SupportSQLiteStatement statement = DownloadDaoImpl.getSetStatusStatement(this.this$0).acquire();
        statement.bindString(1, this.status);
        String error = this.error;
        // A null error is bound as SQL NULL through bindNull, because bindString does not accept
        // null; status is bound directly and so must not be null.
        if (error == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, error);
        }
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
            DownloadDaoImpl.getSetStatusStatement(this.this$0).release(statement);
        }
    }
}
