/*
 * Executes the shared statement from getClearCategoryLabelStatement with a playlist id, a kind and
 * a name bound, inside a transaction, and returns how many rows it changed.
 */
package com.telvivik.player.data.local.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

public final class UpdateKindNameCallable implements Callable {

    final ChannelDaoImpl dao;

    final String kind;

    final String name;

    final long pid;

    /**
     * This constructor takes the playlist id before the DAO, unlike the sibling callables; s is
     * the kind and s1 is the name.
     */
    public UpdateKindNameCallable(long l, ChannelDaoImpl channeldaoimpl, String s, String s1) {
        dao = channeldaoimpl;
        pid = l;
        kind = s;
        name = s1;
    }

    @Override
    public final Object call() {
        SupportSQLiteStatement statementwrapper = ChannelDaoImpl.getClearCategoryLabelStatement(dao).acquire();
        statementwrapper.bindLong(1, pid);
        statementwrapper.bindString(2, kind);
        // The binding order of playlist id, kind and name must match the statement's three
        // placeholders.
        statementwrapper.bindString(3, name);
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
            ChannelDaoImpl.getClearCategoryLabelStatement(dao).release(statementwrapper);
        }
        return integer;
    }
}
