/*
 * Deletes one profile by id, through the shared delete statement from ProfileDaoImpl, inside a
 * transaction. The id goes into placeholder 1. The transaction is ended and the statement released
 * even when the delete throws.
 */
package com.telvivik.player.data.local.dao;

import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.Unit;

import java.util.concurrent.Callable;

public final class DeleteProfileByIdCallable implements Callable {
    final /* synthetic */ long val$id;
    final /* synthetic */ ProfileDaoImpl this$0;

    public DeleteProfileByIdCallable(ProfileDaoImpl this$0, long id) {
        this.this$0 = this$0;
        this.val$id = id;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        SupportSQLiteStatement statement = ProfileDaoImpl.getDeleteStatement(this.this$0).acquire();
        statement.bindLong(1, this.val$id);
        try {
            ProfileDaoImpl.getDb(this.this$0).beginTransaction();
            try {
                // If no profile has this id, the delete affects zero rows and still commits. The
                // count from executeUpdateDelete is ignored, so a missing id raises no error.
                statement.executeUpdateDelete();
                ProfileDaoImpl.getDb(this.this$0).setTransactionSuccessful();
                return Unit.INSTANCE;
            } finally {
                ProfileDaoImpl.getDb(this.this$0).endTransaction();
            }
        } finally {
            ProfileDaoImpl.getDeleteStatement(this.this$0).release(statement);
        }
    }
}
