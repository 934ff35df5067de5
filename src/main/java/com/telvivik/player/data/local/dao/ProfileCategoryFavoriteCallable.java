/*
 * Runs the DAO's shared delete-item-order statement for one profile, playlist, kind and category
 * inside a transaction, and returns Unit. The statement is borrowed from the DAO and always handed
 * back, whether the delete succeeds or throws.
 */
package com.telvivik.player.data.local.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

import kotlin.Unit;

/**
 * Drops the item order kept for one category: the item moves made inside it and its A-Z sort.
 */
public final class ProfileCategoryFavoriteCallable implements Callable<Unit> {
    private final ContentEditDaoImpl dao;
    private final long profileId;
    private final long playlistId;
    private final String kind;
    private final String categoryId;

    public ProfileCategoryFavoriteCallable(ContentEditDaoImpl dao, long profileId, long playlistId, String kind, String categoryId) {
        this.dao = dao;
        this.profileId = profileId;
        this.playlistId = playlistId;
        this.kind = kind;
        this.categoryId = categoryId;
    }

    @Override
    public Unit call() {
        // acquire borrows the DAO's shared compiled statement. The outer finally releases it so
        // the next caller can reuse it.
        SupportSQLiteStatement statement = ContentEditDaoImpl.getPreparedStmtOfDeleteItemOrder(dao).acquire();
        statement.bindLong(1, profileId);
        statement.bindLong(2, playlistId);
        statement.bindString(3, kind);
        statement.bindString(4, categoryId);
        // The same categoryId fills placeholders 4 and 5. The statement therefore takes five
        // arguments in this order: profile, playlist, kind, category, category.
        statement.bindString(5, categoryId);
        try {
            // The transaction opens inside the try that releases the statement, so a failing
            // beginTransaction still returns the statement to the DAO.
            ContentEditDaoImpl.getDb(dao).beginTransaction();
            try {
                statement.executeUpdateDelete();
                ContentEditDaoImpl.getDb(dao).setTransactionSuccessful();
                return Unit.INSTANCE;
            } finally {
                ContentEditDaoImpl.getDb(dao).endTransaction();
            }
        } finally {
            ContentEditDaoImpl.getPreparedStmtOfDeleteItemOrder(dao).release(statement);
        }
    }
}
