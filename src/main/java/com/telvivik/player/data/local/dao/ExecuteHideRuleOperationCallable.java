/*
 * Runs ContentEditDaoImpl's shared delete statement once inside a transaction and returns Unit to
 * the coroutine caller. The statement is acquired and bound first, the transaction wraps only the
 * execution, and the statement is released after the transaction has ended, even when execution
 * fails.
 */
package com.telvivik.player.data.local.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

import kotlin.Unit;

/** Deletes the one content edit keyed by profile, playlist, op, level, kind and item key. */
public final class ExecuteHideRuleOperationCallable implements Callable<Unit> {
    private final ContentEditDaoImpl dao;
    private final long profileId;
    private final long playlistId;
    private final String op;
    private final String level;
    private final String kind;
    private final String itemKey;

    public ExecuteHideRuleOperationCallable(ContentEditDaoImpl dao, long profileId, long playlistId, String op, String level, String kind, String itemKey) {
        this.dao = dao;
        this.profileId = profileId;
        this.playlistId = playlistId;
        this.op = op;
        this.level = level;
        this.kind = kind;
        this.itemKey = itemKey;
    }

    @Override
    public Unit call() {
        SupportSQLiteStatement statement = ContentEditDaoImpl.getPreparedStmtOfDelete(dao).acquire();
        // Bind positions follow the delete statement's placeholders: profile, playlist, op, level,
        // kind, then item key.
        statement.bindLong(1, profileId);
        statement.bindLong(2, playlistId);
        statement.bindString(3, op);
        statement.bindString(4, level);
        statement.bindString(5, kind);
        statement.bindString(6, itemKey);
        try {
            ContentEditDaoImpl.getDb(dao).beginTransaction();
            try {
                // The affected-row count is ignored, so deleting an edit that doesn't exist still
                // completes normally.
                statement.executeUpdateDelete();
                ContentEditDaoImpl.getDb(dao).setTransactionSuccessful();
                return Unit.INSTANCE;
            } finally {
                ContentEditDaoImpl.getDb(dao).endTransaction();
            }
        } finally {
            // The statement goes back to the same shared object that handed it out, so later
            // callers can reuse the compiled SQL.
            ContentEditDaoImpl.getPreparedStmtOfDelete(dao).release(statement);
        }
    }
}
