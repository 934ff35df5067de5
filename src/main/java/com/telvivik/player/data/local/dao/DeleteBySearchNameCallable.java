/*
 * Executes the shared statement from getSetSearchNameStatement with a search name and a uid bound,
 * inside one transaction, and returns Unit.INSTANCE, discarding the affected-row count.
 */
package com.telvivik.player.data.local.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

import kotlin.Unit;

public final class DeleteBySearchNameCallable implements Callable {

    final ChannelDaoImpl dao;

    final String searchName;

    final String uid;

    public DeleteBySearchNameCallable(ChannelDaoImpl channeldaoimpl, String s, String s1) {
        dao = channeldaoimpl;
        searchName = s;
        uid = s1;
    }

    @Override
    public final Object call() {
        SupportSQLiteStatement statementwrapper = ChannelDaoImpl.getSetSearchNameStatement(dao).acquire();
        // The statement fixes the binding order: the search name goes to placeholder 1 and the uid
        // to 2.
        statementwrapper.bindString(1, searchName);
        statementwrapper.bindString(2, uid);
        Object obj;
        try {
            ChannelDaoImpl.getDatabase(dao).beginTransaction();
            try {
                statementwrapper.executeUpdateDelete();
                ChannelDaoImpl.getDatabase(dao).setTransactionSuccessful();
                // obj is set only after setTransactionSuccessful, so if the update throws,
                // endTransaction rolls back and the exception escapes instead of a result.
                obj = Unit.INSTANCE;
            } finally {
                ChannelDaoImpl.getDatabase(dao).endTransaction();
            }
        } finally {
            ChannelDaoImpl.getSetSearchNameStatement(dao).release(statementwrapper);
        }
        return obj;
    }
}
