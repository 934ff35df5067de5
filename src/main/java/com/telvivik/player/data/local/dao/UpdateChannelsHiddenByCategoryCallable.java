/*
 * Sets the hidden flag on every channel of one playlist and kind whose category name is in a given
 * list, inside a transaction. It builds the IN clause to the list's size, binds the values in
 * order, and returns the number of rows changed.
 */
package com.telvivik.player.data.local.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;

public final class UpdateChannelsHiddenByCategoryCallable implements Callable {
    final List<String> val$names;
    final String val$kind;
    final long val$pid;
    final boolean val$hidden;
    final ChannelDaoImpl this$0;

    public UpdateChannelsHiddenByCategoryCallable(ChannelDaoImpl channelDaoImpl, List<String> names, boolean hidden, long pid, String kind) {
        this.this$0 = channelDaoImpl;
        this.val$names = names;
        this.val$hidden = hidden;
        this.val$pid = pid;
        this.val$kind = kind;
    }

    @Override
    public final Object call() {
        // A NULL categoryName never satisfies the IN test, so channels with no category are not
        // affected.
        StringBuilder sb = new StringBuilder("UPDATE channels SET isHidden = ? WHERE playlistId = ? AND kind = ? AND categoryName IN (");
        List<String> list = this.val$names;
        androidx.room.util.StringUtil.appendPlaceholders(sb, list.size());
        sb.append(")");
        // Skipping rows that already have the target value means the returned count covers only
        // channels whose flag actually changed.
        sb.append(" AND isHidden != ?");
        SupportSQLiteStatement statementWrapperCompileStatement = ChannelDaoImpl.getDatabase(this.this$0).compileStatement(sb.toString());
        statementWrapperCompileStatement.bindLong(1, this.val$hidden ? 1L : 0L);
        statementWrapperCompileStatement.bindLong(2, this.val$pid);
        statementWrapperCompileStatement.bindString(3, this.val$kind);
        // With N names, positions 1 to 3 hold hidden, pid and kind, and the names fill positions 4
        // to N+3. For example, with two names they take positions 4 and 5.
        int i = 4;
        Iterator<String> it = list.iterator();
        while (it.hasNext()) {
            statementWrapperCompileStatement.bindString(i, it.next());
            i++;
        }
        // The final placeholder sits just past the names, at N+4; with two names that is position
        // 6.
        statementWrapperCompileStatement.bindLong(list.size() + 4, this.val$hidden ? 1L : 0L);
        ChannelDaoImpl.getDatabase(this.this$0).beginTransaction();
        try {
            Integer numExecuteUpdateDelete = statementWrapperCompileStatement.executeUpdateDelete();
            ChannelDaoImpl.getDatabase(this.this$0).setTransactionSuccessful();
            // The Integer is the number of changed rows. It is committed by the success mark and
            // rolled back if the update throws.
            return numExecuteUpdateDelete;
        } finally {
            ChannelDaoImpl.getDatabase(this.this$0).endTransaction();
        }
    }
}
