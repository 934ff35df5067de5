/*
 * Deletes rows through HideRuleDao_Impl's shared delete statement, binding profileId and pid. It
 * runs the delete in a transaction and gives the statement back to the shared pool afterwards,
 * returning Unit so it fits a Kotlin suspend call.
 */
package com.telvivik.player.data.local.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import kotlin.Unit;

import java.util.concurrent.Callable;

public final class ProfileDeleteCallable2 implements Callable {
    final HideRuleDao_Impl owner;
    final long profileId;
    final long pid;

    public ProfileDeleteCallable2(HideRuleDao_Impl owner, long profileId, long pid) {
        this.owner = owner;
        this.profileId = profileId;
        this.pid = pid;
    }

    @Override
    public final Object call() {
        // profileId goes to placeholder 1 and pid to placeholder 2, so swapping the arguments
        // deletes a different set of rows.
        SupportSQLiteStatement statement = HideRuleDao_Impl.getDeleteForPlaylistStatement(owner).acquire();
        statement.bindLong(1, profileId);
        statement.bindLong(2, pid);
        try {
            HideRuleDao_Impl.getDb(owner).beginTransaction();
            try {
                statement.executeUpdateDelete();
                // The transaction commits only if setTransactionSuccessful runs before
                // endTransaction; an exception from the delete skips it, so the change is rolled
                // back.
                HideRuleDao_Impl.getDb(owner).setTransactionSuccessful();
                return Unit.INSTANCE;
            } finally {
                HideRuleDao_Impl.getDb(owner).endTransaction();
            }
        } finally {
            // The outer finally returns the statement to the shared pool even when beginning the
            // transaction fails.
            HideRuleDao_Impl.getDeleteForPlaylistStatement(owner).release(statement);
        }
    }
}
