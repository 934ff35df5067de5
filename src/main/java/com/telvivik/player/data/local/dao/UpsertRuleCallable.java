/*
 * Runs HideRuleDao_Impl's shared delete-items-in-category statement for one profile inside a
 * transaction, binding the profile id and the pid, kind and name values, then releases the
 * statement and returns Unit.
 */
package com.telvivik.player.data.local.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

public final class UpsertRuleCallable implements Callable {
    final HideRuleDao_Impl this$0;
    final long profileId;
    final long pid;
    final String kind;
    final String name;

    public UpsertRuleCallable(HideRuleDao_Impl hideRuleDao_Impl, long profileId, long pid, String kind, String name) {
        this.this$0 = hideRuleDao_Impl;
        this.profileId = profileId;
        this.pid = pid;
        this.kind = kind;
        this.name = name;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        SupportSQLiteStatement statement = HideRuleDao_Impl.getDeleteItemsInCategoryStatement(this.this$0).acquire();
        // Seven placeholders are filled in order: profileId at 1, then pid, kind and name at 2 to
        // 4 and again at 5 to 7, so the shared SQL must use that exact layout.
        statement.bindLong(1, this.profileId);
        statement.bindLong(2, this.pid);
        statement.bindString(3, this.kind);
        statement.bindString(4, this.name);
        statement.bindLong(5, this.pid);
        statement.bindString(6, this.kind);
        statement.bindString(7, this.name);
        try {
            HideRuleDao_Impl.getDb(this.this$0).beginTransaction();
            try {
                // The row count is ignored; a throw here skips the success mark, so the delete is
                // rolled back.
                statement.executeUpdateDelete();
                HideRuleDao_Impl.getDb(this.this$0).setTransactionSuccessful();
                return kotlin.Unit.INSTANCE;
            } finally {
                HideRuleDao_Impl.getDb(this.this$0).endTransaction();
            }
        } finally {
            HideRuleDao_Impl.getDeleteItemsInCategoryStatement(this.this$0).release(statement);
        }
    }
}
