/*
 * Runs the DAO's shared clear-series-history statement for one profile id inside a transaction and
 * returns Unit.
 */
package com.telvivik.player.data.local.dao;

import java.util.concurrent.Callable;

public final class ProfileDeleteCallable implements Callable {
    final WatchProgressDao_Impl watchProgressDao;

    final long profileId;

    public ProfileDeleteCallable(WatchProgressDao_Impl watchProgressDao, long profileId) {
        this.watchProgressDao = watchProgressDao;
        this.profileId = profileId;
    }

    @Override
    public final Object call() {
        // The statement is borrowed from the DAO and must be released in the outer finally so that
        // it can be reused.
        androidx.sqlite.db.SupportSQLiteStatement statement = WatchProgressDao_Impl.getClearSeriesHistoryStatement(watchProgressDao).acquire();
        statement.bindLong(1, this.profileId);

        try {
            WatchProgressDao_Impl.getDatabase(watchProgressDao).beginTransaction();

            try {
                // endTransaction without setTransactionSuccessful rolls back, so a failed delete
                // leaves no partial change.
                statement.executeUpdateDelete();
                WatchProgressDao_Impl.getDatabase(watchProgressDao).setTransactionSuccessful();
            } finally {
                WatchProgressDao_Impl.getDatabase(watchProgressDao).endTransaction();
            }
        } finally {
            WatchProgressDao_Impl.getClearSeriesHistoryStatement(watchProgressDao).release(statement);
        }

        return kotlin.Unit.INSTANCE;
    }
}
