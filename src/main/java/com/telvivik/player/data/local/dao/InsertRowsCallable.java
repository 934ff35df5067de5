/*
 * Upserts a list of rows through the adapter from getProfileCategoryFlagUpsertion within one
 * transaction and returns Unit.INSTANCE.
 */
package com.telvivik.player.data.local.dao;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

public final class InsertRowsCallable implements Callable {

    final ProfileFavoritesDaoImpl dao;

    final List rows;

    public InsertRowsCallable(ProfileFavoritesDaoImpl profilefavoritesdaoimpl, java.util.List arraylist) {
        dao = profilefavoritesdaoimpl;
        rows = arraylist;
    }

    @Override
    public final Object call() {
        ProfileFavoritesDaoImpl.getDatabase(dao).beginTransaction();
        Object obj;
        try {
            // The list is passed whole, so either every row is written or, on an exception,
            // endTransaction rolls all of them back.
            ProfileFavoritesDaoImpl.getProfileCategoryFlagUpsertion(dao).upsert(rows);
            ProfileFavoritesDaoImpl.getDatabase(dao).setTransactionSuccessful();
            obj = Unit.INSTANCE;
        } finally {
            ProfileFavoritesDaoImpl.getDatabase(dao).endTransaction();
        }
        return obj;
    }
}
