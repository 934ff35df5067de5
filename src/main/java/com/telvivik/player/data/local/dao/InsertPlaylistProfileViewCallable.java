/*
 * Upserts a single PlaylistProfileViewEntity through the adapter from
 * getPlaylistProfileViewUpsertion inside a transaction and returns Unit.INSTANCE once it commits.
 */
package com.telvivik.player.data.local.dao;

import com.telvivik.player.data.local.entity.PlaylistProfileViewEntity;

import java.util.concurrent.Callable;

import kotlin.Unit;

public final class InsertPlaylistProfileViewCallable implements Callable {

    final ProfileFavoritesDaoImpl dao;

    final PlaylistProfileViewEntity row;

    public InsertPlaylistProfileViewCallable(ProfileFavoritesDaoImpl profilefavoritesdaoimpl, PlaylistProfileViewEntity playlistprofileviewentity) {
        dao = profilefavoritesdaoimpl;
        row = playlistprofileviewentity;
    }

    @Override
    public final Object call() {
        ProfileFavoritesDaoImpl.getDatabase(dao).beginTransaction();
        Object obj;
        try {
            // If the upsert throws, setTransactionSuccessful is skipped. endTransaction then rolls
            // the change back and the exception propagates instead of a Unit result.
            ProfileFavoritesDaoImpl.getPlaylistProfileViewUpsertion(dao).upsert(row);
            ProfileFavoritesDaoImpl.getDatabase(dao).setTransactionSuccessful();
            obj = Unit.INSTANCE;
        } finally {
            ProfileFavoritesDaoImpl.getDatabase(dao).endTransaction();
        }
        return obj;
    }
}
