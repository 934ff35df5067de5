/*
 * Runs HideRuleDao_Impl's shared playlist statement with one playlist id bound, inside a
 * transaction, and returns Unit once the statement is released.
 */
package com.telvivik.player.data.local.dao;

import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.Unit;

import java.util.concurrent.Callable;

public final class DeleteByPlaylistCall implements Callable {
    final HideRuleDao_Impl dao;
    final long playlistId;

    public DeleteByPlaylistCall(HideRuleDao_Impl dao, long playlistId) {
        this.dao = dao;
        this.playlistId = playlistId;
    }

    @Override
    public final Object call() {
        SupportSQLiteStatement stmt = HideRuleDao_Impl.getDeleteForPlaylistAllProfilesStatement(dao).acquire();
        stmt.bindLong(1, playlistId);
        try {
            HideRuleDao_Impl.getDb(dao).beginTransaction();
            try {
                // The number of changed rows is ignored. If execution throws, the missing
                // setTransactionSuccessful makes endTransaction roll back, and the exception
                // reaches the caller after the statement is released.
                stmt.executeUpdateDelete();
                HideRuleDao_Impl.getDb(dao).setTransactionSuccessful();
            } finally {
                HideRuleDao_Impl.getDb(dao).endTransaction();
            }
        } finally {
            HideRuleDao_Impl.getDeleteForPlaylistAllProfilesStatement(dao).release(stmt);
        }
        return Unit.INSTANCE;
    }
}
