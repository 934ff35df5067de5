/*
 * Builds an UPDATE statement whose IN list has one placeholder per category id. It binds
 * playlistId and kind and then each id, and runs the statement in a single transaction, so the
 * lock is applied to all the listed categories or to none of them. It returns Unit.
 */
package com.telvivik.player.data.local.dao;

import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.Unit;

import java.util.List;
import java.util.concurrent.Callable;

/**
 * Locks the given categories of a playlist and kind in one transaction.
 */
public final class SetCategoriesLockedCallable implements Callable {
    /**
     * These are the category ids as strings, and they are bound in the order they appear in the
     * list.
     */
    final List ids;
    final ProfileFavoritesDaoImpl dao;
    final long playlistId;
    final String kind;

    public SetCategoriesLockedCallable(ProfileFavoritesDaoImpl profileFavoritesDaoImpl, List list, long j, String str) {
        this.dao = profileFavoritesDaoImpl;
        this.ids = list;
        this.playlistId = j;
        this.kind = str;
    }

    @Override
    public final Object call() {
        // The SQL is built on every call because the number of placeholders in the IN list depends
        // on the size of ids.
        StringBuilder sb = new StringBuilder("UPDATE categories SET isLocked = 1 WHERE playlistId = ? AND kind = ? AND id IN (");
        // This appends one comma-separated placeholder per id. For example, 3 ids give "?,?,?".
        androidx.room.util.StringUtil.appendPlaceholders(sb, this.ids.size());
        sb.append(")");
        SupportSQLiteStatement compileStatement = ProfileFavoritesDaoImpl.getDatabase(this.dao).compileStatement(sb.toString());
        compileStatement.bindLong(1, this.playlistId);
        compileStatement.bindString(2, this.kind);
        // category ids are bound after playlistId and kind
        int i = 3;
        // For example, ids ["a","b"] bind "a" at placeholder 3 and "b" at placeholder 4, after
        // playlistId at 1 and kind at 2.
        for (String str : (List<String>) this.ids) {
            compileStatement.bindString(i, str);
            i++;
        }
        // The statement is compiled and bound before the transaction begins, and only the
        // execution runs inside it.
        ProfileFavoritesDaoImpl.getDatabase(this.dao).beginTransaction();
        try {
            compileStatement.executeUpdateDelete();
            ProfileFavoritesDaoImpl.getDatabase(this.dao).setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            ProfileFavoritesDaoImpl.getDatabase(this.dao).endTransaction();
        }
    }
}
