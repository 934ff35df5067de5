/*
 * Sets a category label for one profile by running the owner's shared set-category-label statement
 * inside a transaction, and returns the row count that executeUpdateDelete reports. The statement
 * is acquired from the shared holder, bound, executed, and handed back in the outer finally, even
 * if the transaction fails.
 */
package com.telvivik.player.data.local.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

public final class LabelKindUpsertCallable implements Callable<Integer> {
    final ChannelDaoImpl owner;
    final String label;
    final long profileId;
    final String kind;
    final String name;

    public LabelKindUpsertCallable(ChannelDaoImpl owner, String label, long profileId, String kind, String name) {
        this.owner = owner;
        this.label = label;
        this.profileId = profileId;
        this.kind = kind;
        this.name = name;
    }

    @Override // java.util.concurrent.Callable
    public final Integer call() {
        SupportSQLiteStatement stmtAcquire = ChannelDaoImpl.getSetCategoryLabelStatement(this.owner).acquire();
        // The label fills both placeholder 1 and placeholder 5, so the statement's SQL uses it
        // twice; profileId, kind and name fill placeholders 2 to 4.
        stmtAcquire.bindString(1, this.label);
        stmtAcquire.bindLong(2, this.profileId);
        stmtAcquire.bindString(3, this.kind);
        stmtAcquire.bindString(4, this.name);
        stmtAcquire.bindString(5, this.label);
        try {
            ChannelDaoImpl.getDatabase(this.owner).beginTransaction();
            try {
                // The count is read before setTransactionSuccessful, so a throw here leaves the
                // transaction unmarked and endTransaction rolls it back.
                Integer numValueOf = Integer.valueOf(stmtAcquire.executeUpdateDelete());
                ChannelDaoImpl.getDatabase(this.owner).setTransactionSuccessful();
                return numValueOf;
            } finally {
                ChannelDaoImpl.getDatabase(this.owner).endTransaction();
            }
        } finally {
            // Releasing through the same shared holder lets the next caller reuse the compiled
            // statement.
            ChannelDaoImpl.getSetCategoryLabelStatement(this.owner).release(stmtAcquire);
        }
    }
}
