/*
 * Binds a WatchProgressEntity into a cached INSERT on watch_progress so Room can write one row per
 * entity.
 */
package com.telvivik.player.data.local.dao;

import com.telvivik.player.data.local.TelviVikDatabase_Impl;
import com.telvivik.player.data.local.entity.WatchProgressEntity;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class WatchProgressInsertAdapter extends androidx.room.EntityInsertionAdapter {
    final WatchProgressDao_Impl dao;

    public WatchProgressInsertAdapter(WatchProgressDao_Impl watchProgressDao_Impl, TelviVikDatabase_Impl telviVikDatabase_Impl) {
        super(telviVikDatabase_Impl);
        this.dao = watchProgressDao_Impl;
    }

    @Override // androidx.room.SharedSQLiteStatement
    public final String createQuery() {
        // Plain INSERT with no conflict clause, so SQLite's default ABORT applies when a row
        // violates a constraint such as a duplicate key.
        return "INSERT INTO `watch_progress` (`profileId`,`uid`,`playlistId`,`positionMs`,`durationMs`,`updatedAtSec`) VALUES (?,?,?,?,?,?)";
    }

    @Override // androidx.room.EntityInsertionAdapter
    public final void bind(SupportSQLiteStatement statementWrapper, Object obj) {
        WatchProgressEntity entity = (WatchProgressEntity) obj;
        // Slots 1 to 6 follow the column order in createQuery, so changing one requires changing
        // the other; every value is bound as non-null.
        statementWrapper.bindLong(1, entity.getProfileId());
        statementWrapper.bindString(2, entity.getUid());
        statementWrapper.bindLong(3, entity.getPlaylistId());
        statementWrapper.bindLong(4, entity.getPositionMs());
        statementWrapper.bindLong(5, entity.getDurationMs());
        statementWrapper.bindLong(6, entity.getUpdatedAtSec());
    }
}
