/*
 * Tells Room how to update one watch_progress row from a WatchProgressEntity. createQuery gives an
 * UPDATE statement with eight placeholders, and bind fills them from the same entity. The row is
 * found by the entity's own profileId and uid.
 */
package com.telvivik.player.data.local.dao;

import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.EntityDeletionOrUpdateAdapter;
import com.telvivik.player.data.local.TelviVikDatabase_Impl;
import com.telvivik.player.data.local.entity.WatchProgressEntity;

/**
 * Updates a watch_progress row, keyed by profileId and uid.
 */
public final class WatchProgressUpdateAdapter extends EntityDeletionOrUpdateAdapter {
    final WatchProgressDao_Impl dao;

    public WatchProgressUpdateAdapter(WatchProgressDao_Impl watchProgressDao_Impl, TelviVikDatabase_Impl roomDatabase) {
        super(roomDatabase);
        this.dao = watchProgressDao_Impl;
    }

    @Override
    public final String createQuery() {
        // The key columns profileId and uid appear in both SET and WHERE. Since both are bound
        // from one entity, they are rewritten to the values they already hold.
        return "UPDATE `watch_progress` SET `profileId` = ?,`uid` = ?,`playlistId` = ?,`positionMs` = ?,`durationMs` = ?,`updatedAtSec` = ? WHERE `profileId` = ? AND `uid` = ?";
    }

    @Override
    public final void bind(SupportSQLiteStatement statementWrapper, Object obj) {
        WatchProgressEntity watchProgressEntity = (WatchProgressEntity) obj;
        statementWrapper.bindLong(1, watchProgressEntity.getProfileId());
        statementWrapper.bindString(2, watchProgressEntity.getUid());
        statementWrapper.bindLong(3, watchProgressEntity.getPlaylistId());
        statementWrapper.bindLong(4, watchProgressEntity.getPositionMs());
        statementWrapper.bindLong(5, watchProgressEntity.getDurationMs());
        statementWrapper.bindLong(6, watchProgressEntity.getUpdatedAtSec());
        // If these two bindings are left out or reordered, the WHERE clause matches the wrong row
        // or no row, and the update changes nothing.
        statementWrapper.bindLong(7, watchProgressEntity.getProfileId());
        statementWrapper.bindString(8, watchProgressEntity.getUid());
    }
}
