/*
 * Writes one ProfileFavoriteEntity through the owner's upsert adapter inside a database
 * transaction and returns Unit. The transaction is marked successful only after the upsert
 * returns, so if the upsert throws, endTransaction in the finally block rolls the write back.
 */
package com.telvivik.player.data.local.dao;

import com.telvivik.player.data.local.entity.ProfileFavoriteEntity;

import kotlin.Unit;

import java.util.concurrent.Callable;

public final class InsertProfileFavoriteCallable implements Callable<Unit> {
    final ProfileFavoritesDaoImpl owner;
    final ProfileFavoriteEntity row;

    public InsertProfileFavoriteCallable(ProfileFavoritesDaoImpl owner, ProfileFavoriteEntity entity) {
        this.owner = owner;
        this.row = entity;
    }

    @Override // java.util.concurrent.Callable
    public final Unit call() {
        ProfileFavoritesDaoImpl.getDatabase(this.owner).beginTransaction();
        try {
            ProfileFavoritesDaoImpl.getProfileFavoriteUpsertion(this.owner).upsert(this.row);
            ProfileFavoritesDaoImpl.getDatabase(this.owner).setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            ProfileFavoritesDaoImpl.getDatabase(this.owner).endTransaction();
        }
    }
}
