/*
 * Runs DownloadDaoImpl's shared rewrite statement inside a transaction, binding a new base, an old
 * base and a playlist id, and returns how many rows the update changed.
 */
package com.telvivik.player.data.local.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

public final class UpdateBaseUrlCallable implements Callable {
    final DownloadDaoImpl this$0;
    final String newBase;
    final String oldBase;
    final long pid;

    public UpdateBaseUrlCallable(DownloadDaoImpl downloadDaoImpl, String newBase, String oldBase, long pid) {
        this.this$0 = downloadDaoImpl;
        this.newBase = newBase;
        this.oldBase = oldBase;
        this.pid = pid;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        SupportSQLiteStatement statement = DownloadDaoImpl.getRewriteStatement(this.this$0).acquire();
        // Indexes must match the placeholder order of the shared statement's SQL: newBase at 1,
        // pid at 3, and oldBase repeated at 2, 4 and 5, so changing that SQL means changing these
        // binds.
        statement.bindString(1, this.newBase);
        statement.bindString(2, this.oldBase);
        statement.bindLong(3, this.pid);
        statement.bindString(4, this.oldBase);
        statement.bindString(5, this.oldBase);
        try {
            DownloadDaoImpl.getDb(this.this$0).beginTransaction();
            try {
                // The boxed row count is the call's result, for example 0 when no row matched.
                Integer updated = Integer.valueOf(statement.executeUpdateDelete());
                DownloadDaoImpl.getDb(this.this$0).setTransactionSuccessful();
                return updated;
            } finally {
                DownloadDaoImpl.getDb(this.this$0).endTransaction();
            }
        } finally {
            DownloadDaoImpl.getRewriteStatement(this.this$0).release(statement);
        }
    }
}
