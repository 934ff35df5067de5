/*
 * Sets the hidden flag on the channels whose uid is in a given list, inside a transaction. It
 * builds the IN clause to the list's size, binds the values in order, and returns the number of
 * rows actually changed.
 */
package com.telvivik.player.data.local.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;

public final class UpdateChannelsHiddenByUidCallable implements Callable {
    final boolean val$hidden;
    final List<String> val$uids;
    final ChannelDaoImpl this$0;

    public UpdateChannelsHiddenByUidCallable(ChannelDaoImpl channelDaoImpl, List<String> uids, boolean hidden) {
        this.this$0 = channelDaoImpl;
        this.val$uids = uids;
        this.val$hidden = hidden;
    }

    @Override
    public final Object call() {
        StringBuilder sb = new StringBuilder("UPDATE channels SET isHidden = ? WHERE uid IN (");
        List<String> list = this.val$uids;
        androidx.room.util.StringUtil.appendPlaceholders(sb, list.size());
        sb.append(")");
        // Rows already at the target value are excluded, so the count returned reflects only real
        // changes.
        sb.append(" AND isHidden != ?");
        SupportSQLiteStatement statementWrapperCompileStatement = ChannelDaoImpl.getDatabase(this.this$0).compileStatement(sb.toString());
        statementWrapperCompileStatement.bindLong(1, this.val$hidden ? 1L : 0L);
        Iterator<String> it = list.iterator();
        // Position 1 holds the new flag, so the uids start at 2. With three uids they occupy
        // positions 2, 3 and 4.
        int i = 2;
        while (it.hasNext()) {
            statementWrapperCompileStatement.bindString(i, it.next());
            i++;
        }
        // The closing flag placeholder is N+2; with three uids that is position 5. It must match
        // position 1 for the skip to work.
        statementWrapperCompileStatement.bindLong(list.size() + 2, this.val$hidden ? 1L : 0L);
        ChannelDaoImpl.getDatabase(this.this$0).beginTransaction();
        try {
            // The changed-row count is returned only after the transaction is marked successful.
            // If the update throws, the change is rolled back.
            Integer numExecuteUpdateDelete = statementWrapperCompileStatement.executeUpdateDelete();
            ChannelDaoImpl.getDatabase(this.this$0).setTransactionSuccessful();
            return numExecuteUpdateDelete;
        } finally {
            ChannelDaoImpl.getDatabase(this.this$0).endTransaction();
        }
    }
}
