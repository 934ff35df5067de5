/*
 * Wraps one batch upsert of watch progress rows in a Callable. call() opens a transaction on the
 * DAO's database, passes the whole list to the upsertion adapter, commits, and returns Unit.
 */
package com.telvivik.player.data.local.dao;

import com.telvivik.player.data.local.entity.WatchProgressEntity;

import java.util.concurrent.Callable;

import kotlin.Unit;

/** Inserts or updates watch progress in one transaction. */
public final class InsertRowsCallable2 implements Callable<Unit> {
    private final WatchProgressDao_Impl dao;
    private final java.util.List rows;

    public InsertRowsCallable2(WatchProgressDao_Impl dao, java.util.List rows) {
        this.dao = dao;
        this.rows = rows;
    }

    @Override
    public Unit call() {
        WatchProgressDao_Impl.getDatabase(dao).beginTransaction();
        try {
            WatchProgressDao_Impl.getUpsertionAdapter(dao).upsert(rows);
            WatchProgressDao_Impl.getDatabase(dao).setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            // Because endTransaction sits in finally, it always runs. If the upsert throws,
            // setTransactionSuccessful was never reached, so every row of the list is rolled back
            // together.
            WatchProgressDao_Impl.getDatabase(dao).endTransaction();
        }
    }
}
