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
        // The only bound value is the profile id at slot 1, so the statement must take exactly one
        // parameter.
        S1.i_2 statement = WatchProgressDao_Impl.getClearSeriesHistoryStatement(watchProgressDao).a();
        statement.E(1, this.profileId);

        try {
            // The delete runs in a transaction; success is marked only when execution did not
            // throw, otherwise it is rolled back.
            WatchProgressDao_Impl.getDatabase(watchProgressDao).c();

            try {
                statement.f();
                WatchProgressDao_Impl.getDatabase(watchProgressDao).x();
            } finally {
                WatchProgressDao_Impl.getDatabase(watchProgressDao).r();
            }
        } finally {
            // The statement goes back to the shared holder even if the transaction fails.
            WatchProgressDao_Impl.getClearSeriesHistoryStatement(watchProgressDao).d(statement);
        }

        return W3.B_2.a;
    }
}
