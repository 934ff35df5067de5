/*
 * Removes the hide rules of one profile by running HideRuleDao_Impl's shared delete statement with
 * the profile id bound, inside a transaction that commits only if the delete completes.
 */
package com.telvivik.player.data.local.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

public final class DeleteByProfileCallable implements Callable {
    final HideRuleDao_Impl this$0;
    final long profileId;

    public DeleteByProfileCallable(HideRuleDao_Impl hideRuleDao_Impl, long profileId) {
        this.this$0 = hideRuleDao_Impl;
        this.profileId = profileId;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        SupportSQLiteStatement statement = HideRuleDao_Impl.getDeleteForProfileStatement(this.this$0).acquire();
        statement.bindLong(1, this.profileId);
        try {
            HideRuleDao_Impl.getDb(this.this$0).beginTransaction();
            try {
                statement.executeUpdateDelete();
                HideRuleDao_Impl.getDb(this.this$0).setTransactionSuccessful();
                return kotlin.Unit.INSTANCE;
            } finally {
                // Commits when setTransactionSuccessful was reached and rolls back when the delete
                // threw; the outer finally then releases the statement even on failure.
                HideRuleDao_Impl.getDb(this.this$0).endTransaction();
            }
        } finally {
            HideRuleDao_Impl.getDeleteForProfileStatement(this.this$0).release(statement);
        }
    }
}
