/*
 * Sets catchupDays on every channel whose uid is in a given list. It builds one UPDATE sized to
 * the list, runs it in a transaction and returns the number of rows changed.
 */
package com.telvivik.player.data.local.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.util.StringUtil;

import java.util.List;
import java.util.concurrent.Callable;

public final class UpdateCatchupDaysCallable implements Callable {
    final ChannelDaoImpl dao;

    final int days;

    final List uids;

    public UpdateCatchupDaysCallable(ChannelDaoImpl channelDaoImpl, List list, int i) {
        this.dao = channelDaoImpl;
        this.uids = list;
        this.days = i;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        StringBuilder newStringBuilder = new StringBuilder("UPDATE channels SET catchupDays = ? WHERE uid IN (");
        // One placeholder per uid: three uids give IN (?,?,?), with days bound at index 1 and the
        // uids at 2, 3 and 4 in list order. An empty list gives IN (), which SQLite treats as
        // matching no rows.
        androidx.room.util.StringUtil.appendPlaceholders(newStringBuilder, this.uids.size());
        newStringBuilder.append(")");
        // Compiled on each call because the SQL text changes with the list size.
        SupportSQLiteStatement compileStatement = ChannelDaoImpl.getDatabase(this.dao).compileStatement(newStringBuilder.toString());
        compileStatement.bindLong(1, this.days);
        int i = 2;
        for (String str : (List<String>) this.uids) {
            compileStatement.bindString(i, str);
            i++;
        }
        ChannelDaoImpl.getDatabase(this.dao).beginTransaction();
        try {
            Integer valueOf = Integer.valueOf(compileStatement.executeUpdateDelete());
            ChannelDaoImpl.getDatabase(this.dao).setTransactionSuccessful();
            return valueOf;
        } finally {
            ChannelDaoImpl.getDatabase(this.dao).endTransaction();
        }
    }
}
