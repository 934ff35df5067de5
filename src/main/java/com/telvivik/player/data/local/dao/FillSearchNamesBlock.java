/*
 * Writes precomputed search names for channels, one UPDATE per SearchNameUpdate, all inside one
 * transaction on ChannelDaoImpl's database.
 */
package com.telvivik.player.data.local.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

/** Writes a batch of derived search names, from the given index on, in one transaction. */
public final class FillSearchNamesBlock implements Callable<Unit> {
    private final ChannelDaoImpl dao;
    private final List<SearchNameUpdate> batch;
    private final int from;

    public FillSearchNamesBlock(ChannelDaoImpl dao, List<SearchNameUpdate> batch, int from) {
        this.dao = dao;
        this.batch = batch;
        this.from = from;
    }

    @Override
    public Unit call() {
        ChannelDaoImpl.getDatabase(dao).beginTransaction();
        try {
            // Only entries from index from to the end are written; e.g. a batch of 5 with from = 2
            // writes entries 2, 3 and 4, and from equal to the size writes nothing but still
            // commits.
            for (SearchNameUpdate update : batch.subList(from, batch.size())) {
                // The shared statement is acquired and released per entry, so each update reuses
                // the compiled SQL with fresh bindings.
                SupportSQLiteStatement statement = ChannelDaoImpl.getSetSearchNameStatement(dao).acquire();
                statement.bindString(1, update.getSearchName());
                statement.bindString(2, update.getUid());
                try {
                    statement.executeUpdateDelete();
                } finally {
                    ChannelDaoImpl.getSetSearchNameStatement(dao).release(statement);
                }
            }
            // This is reached only if every update ran; an exception skips it, and endTransaction
            // then rolls back all updates from this call.
            ChannelDaoImpl.getDatabase(dao).setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            ChannelDaoImpl.getDatabase(dao).endTransaction();
        }
    }
}
