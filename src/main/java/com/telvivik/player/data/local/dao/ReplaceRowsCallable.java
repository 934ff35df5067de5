/*
 * Upserts a list of rows through the adapter from getProfileFavoriteUpsertion in one transaction
 * and returns Unit.INSTANCE.
 */
package com.telvivik.player.data.local.dao;

import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

public final class ReplaceRowsCallable implements Callable {

    final ProfileFavoritesDaoImpl dao;

    final List rows;

    public ReplaceRowsCallable(ProfileFavoritesDaoImpl profilefavoritesdaoimpl, List list) {
        dao = profilefavoritesdaoimpl;
        rows = list;
    }

    @Override
    public final Object call() {
        ProfileFavoritesDaoImpl.getDatabase(dao).beginTransaction();
        Object obj;
        try {
            // Only an upsert runs here, so stored rows absent from the list are left in place. A
            // failure rolls back every row in the list.
            ProfileFavoritesDaoImpl.getProfileFavoriteUpsertion(dao).upsert(rows);
            ProfileFavoritesDaoImpl.getDatabase(dao).setTransactionSuccessful();
            obj = Unit.INSTANCE;
        } finally {
            ProfileFavoritesDaoImpl.getDatabase(dao).endTransaction();
        }
        return obj;
    }
}
