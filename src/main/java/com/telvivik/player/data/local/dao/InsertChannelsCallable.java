/*
 * Upserts a whole list of channel rows through the channel DAO's upsertion adapter in one
 * transaction and returns Unit.INSTANCE.
 */
package com.telvivik.player.data.local.dao;

import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

public final class InsertChannelsCallable implements Callable {

    final List channels;

    final ChannelDaoImpl dao;

    public InsertChannelsCallable(ChannelDaoImpl channeldaoimpl, List list) {
        dao = channeldaoimpl;
        channels = list;
    }

    @Override
    public final Object call() {
        ChannelDaoImpl.getDatabase(dao).beginTransaction();
        Object obj;
        try {
            // All rows share one transaction: if any upsert throws, setTransactionSuccessful is
            // skipped and endTransaction rolls back the entire list.
            ChannelDaoImpl.getUpsertionAdapter(dao).upsert(channels);
            ChannelDaoImpl.getDatabase(dao).setTransactionSuccessful();
            obj = Unit.INSTANCE;
        } finally {
            ChannelDaoImpl.getDatabase(dao).endTransaction();
        }
        return obj;
    }
}
