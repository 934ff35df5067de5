/*
 * Runs one shared statement from ProfileFavoritesDaoImpl with five bound values inside a database
 * transaction, for whatever runs this Callable. The statement is acquired from the DAO, bound,
 * executed and committed, then handed back to the DAO in every case.
 */
package com.telvivik.player.data.local.dao;

import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.Unit;

import java.util.concurrent.Callable;

public final class CategoryLockUpdateCall implements Callable {
    final ProfileFavoritesDaoImpl dao;
    final boolean locked;
    final long position;
    final long profileId;
    final String kind;
    final String categoryId;

    public CategoryLockUpdateCall(ProfileFavoritesDaoImpl dao,
                                  boolean locked,
                                  long position,
                                  long profileId,
                                  String kind,
                                  String categoryId) {
        this.dao = dao;
        this.locked = locked;
        this.position = position;
        this.profileId = profileId;
        this.kind = kind;
        this.categoryId = categoryId;
    }

    @Override
    public final Object call() {
        SupportSQLiteStatement stmt = ProfileFavoritesDaoImpl.getSetFlagLockedStatement(dao).acquire();
        // The boolean is stored as 1 or 0. Parameters 1 to 5 must follow the statement's
        // placeholder order: locked, position, profileId, kind, categoryId.
        stmt.bindLong(1, locked ? 1L : 0L);
        stmt.bindLong(2, position);
        stmt.bindLong(3, profileId);
        stmt.bindString(4, kind);
        stmt.bindString(5, categoryId);
        try {
            ProfileFavoritesDaoImpl.getDatabase(dao).beginTransaction();
            try {
                stmt.executeUpdateDelete();
                ProfileFavoritesDaoImpl.getDatabase(dao).setTransactionSuccessful();
            } finally {
                ProfileFavoritesDaoImpl.getDatabase(dao).endTransaction();
            }
        } finally {
            // The outer finally returns the statement even when the update or the commit throws,
            // so the shared statement can be acquired again.
            ProfileFavoritesDaoImpl.getSetFlagLockedStatement(dao).release(stmt);
        }
        return Unit.INSTANCE;
    }
}
