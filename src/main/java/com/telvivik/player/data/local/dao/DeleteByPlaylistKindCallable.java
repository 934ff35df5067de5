/*
 * Runs the shared statement from getClearHiddenStatement with a playlist id and a kind bound,
 * inside a transaction, and returns the affected-row count as an Integer.
 */
package com.telvivik.player.data.local.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

public final class DeleteByPlaylistKindCallable implements Callable {

    final ChannelDaoImpl dao;

    final String kind;

    final long pid;

    public DeleteByPlaylistKindCallable(ChannelDaoImpl channeldaoimpl, long l, String s) {
        dao = channeldaoimpl;
        pid = l;
        kind = s;
    }

    @Override
    public final Object call() {
        // The statement is acquired first, with the playlist id at placeholder 1 and the kind at
        // 2, and is released in the outer finally whether the update succeeds or throws.
        SupportSQLiteStatement statementwrapper = ChannelDaoImpl.getClearHiddenStatement(dao).acquire();
        statementwrapper.bindLong(1, pid);
        statementwrapper.bindString(2, kind);
        Integer integer;
        try {
            ChannelDaoImpl.getDatabase(dao).beginTransaction();
            try {
                integer = statementwrapper.executeUpdateDelete();
                ChannelDaoImpl.getDatabase(dao).setTransactionSuccessful();
            } finally {
                ChannelDaoImpl.getDatabase(dao).endTransaction();
            }
        } finally {
            ChannelDaoImpl.getClearHiddenStatement(dao).release(statementwrapper);
        }
        return integer;
    }
}
