/*
 * Hands one playlist to the DAO's update adapter inside a transaction and returns Unit for Kotlin
 * callers.
 */
package com.telvivik.player.data.local.dao;

import com.telvivik.player.data.local.entity.PlaylistEntity;
import kotlin.Unit;

import java.util.concurrent.Callable;

/**
 * Writes a playlist through the DAO's adapter in a transaction.
 */
public final class PlaylistInsertCallable implements Callable {
    final PlaylistDaoImpl dao;
    final PlaylistEntity playlist;

    public PlaylistInsertCallable(PlaylistDaoImpl playlistDaoImpl, PlaylistEntity playlistEntity) {
        this.dao = playlistDaoImpl;
        this.playlist = playlistEntity;
    }

    @Override
    public final Object call() {
        PlaylistDaoImpl.getDb(this.dao).beginTransaction();
        try {
            // The adapter binds the entity's fields and executes its own statement.
            PlaylistDaoImpl.getUpdateAdapterOfPlaylistEntity(this.dao).handle(this.playlist);
            // The write commits only if handle returns normally. If it throws, endTransaction
            // rolls the write back.
            PlaylistDaoImpl.getDb(this.dao).setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            PlaylistDaoImpl.getDb(this.dao).endTransaction();
        }
    }
}
