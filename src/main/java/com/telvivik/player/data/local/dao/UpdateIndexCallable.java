/*
 * Binds a new index and a channel uid into ChannelDaoImpl's shared set-sort-index statement and
 * runs it in a transaction, returning Unit and releasing the statement afterwards.
 */
package com.telvivik.player.data.local.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

public final class UpdateIndexCallable implements Callable {
    final ChannelDaoImpl this$0;
    final long index;
    final String uid;

    public UpdateIndexCallable(ChannelDaoImpl channelDaoImpl, long index, String uid) {
        this.this$0 = channelDaoImpl;
        this.index = index;
        this.uid = uid;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        SupportSQLiteStatement statement = ChannelDaoImpl.getSetSortIndexStatement(this.this$0).acquire();
        // The index goes to placeholder 1 and the uid to placeholder 2, so the shared SQL must
        // list the value before the key; an unmatched uid updates no rows and still commits.
        statement.bindLong(1, this.index);
        statement.bindString(2, this.uid);
        try {
            ChannelDaoImpl.getDatabase(this.this$0).beginTransaction();
            try {
                statement.executeUpdateDelete();
                ChannelDaoImpl.getDatabase(this.this$0).setTransactionSuccessful();
                return kotlin.Unit.INSTANCE;
            } finally {
                ChannelDaoImpl.getDatabase(this.this$0).endTransaction();
            }
        } finally {
            ChannelDaoImpl.getSetSortIndexStatement(this.this$0).release(statement);
        }
    }
}
