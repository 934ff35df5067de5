/*
 * Single-entity counterpart of the batch upsert. call() begins a transaction on the DAO's
 * database, upserts one entity through the shared upsertion adapter, marks success and ends the
 * transaction, returning Unit.
 */
package com.telvivik.player.data.local.dao;

import com.telvivik.player.data.local.entity.WatchProgressEntity;

import java.util.concurrent.Callable;

import kotlin.Unit;

/** Inserts or updates watch progress in one transaction. */
public final class InsertWatchProgressCallable implements Callable<Unit> {
    private final WatchProgressDao_Impl dao;
    private final WatchProgressEntity entity;

    public InsertWatchProgressCallable(WatchProgressDao_Impl dao, WatchProgressEntity entity) {
        this.dao = dao;
        this.entity = entity;
    }

    @Override
    public Unit call() {
        WatchProgressDao_Impl.getDatabase(dao).beginTransaction();
        try {
            WatchProgressDao_Impl.getUpsertionAdapter(dao).upsert(entity);
            // Success is marked only after upsert returns. An exception skips this line, so
            // endTransaction in finally rolls the write back.
            WatchProgressDao_Impl.getDatabase(dao).setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            WatchProgressDao_Impl.getDatabase(dao).endTransaction();
        }
    }
}
