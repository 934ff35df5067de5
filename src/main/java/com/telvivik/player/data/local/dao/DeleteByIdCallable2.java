/*
 * Runs ChannelDaoImpl's shared delete-by-playlist statement for one playlist id inside a
 * transaction and returns Unit, since there is no result to report.
 */
package com.telvivik.player.data.local.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

public final class DeleteByIdCallable2 implements Callable {
    final ChannelDaoImpl this$0;
    final long pid;

    public DeleteByIdCallable2(ChannelDaoImpl channelDaoImpl, long pid) {
        this.this$0 = channelDaoImpl;
        this.pid = pid;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        SupportSQLiteStatement statement = ChannelDaoImpl.getDeleteByPlaylistStatement(this.this$0).acquire();
        statement.bindLong(1, this.pid);
        try {
            ChannelDaoImpl.getDatabase(this.this$0).beginTransaction();
            try {
                statement.executeUpdateDelete();
                // Reached only if the delete did not throw; otherwise endTransaction below rolls
                // it back, and the shared statement is released either way for reuse.
                ChannelDaoImpl.getDatabase(this.this$0).setTransactionSuccessful();
                return kotlin.Unit.INSTANCE;
            } finally {
                ChannelDaoImpl.getDatabase(this.this$0).endTransaction();
            }
        } finally {
            ChannelDaoImpl.getDeleteByPlaylistStatement(this.this$0).release(statement);
        }
    }
}
