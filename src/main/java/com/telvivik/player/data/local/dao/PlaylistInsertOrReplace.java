/*
 * Room insertion adapter that saves PlaylistEntity objects into playlists with INSERT OR REPLACE.
 * Room compiles the query once and calls bind per entity, binding the thirteen values in column
 * order.
 */
package com.telvivik.player.data.local.dao;

import androidx.room.EntityInsertionAdapter;
import com.telvivik.player.data.local.TelviVikDatabase_Impl;
import com.telvivik.player.data.local.entity.PlaylistEntity;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class PlaylistInsertOrReplace
extends EntityInsertionAdapter {
    final PlaylistDaoImpl playlistDao;

    public PlaylistInsertOrReplace(PlaylistDaoImpl playlistDao, TelviVikDatabase_Impl database) {
        super(database);
        this.playlistDao = playlistDao;
    }

    @Override
    public final String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so SQLite assigns a fresh id to a new playlist.
        // A non-zero id combined with OR REPLACE overwrites the existing row that has that id. For
        // example, id 0 inserts a new row and id 5 replaces playlist 5.
        return "INSERT OR REPLACE INTO `playlists` (`id`,`name`,`type`,`url`,`username`,`password`,`epgUrl`,`userAgent`,`isActive`,`autoUpdate`,`expiresAtEpochSec`,`lastUpdatedEpochSec`,`isOneClick`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement statementWrapper, Object value) {
        PlaylistEntity playlistEntity = (PlaylistEntity)value;
        // name, type and url are bound with bindString directly, so they must never be null.
        statementWrapper.bindLong(1, playlistEntity.getId());
        statementWrapper.bindString(2, playlistEntity.getName());
        statementWrapper.bindString(3, playlistEntity.getType());
        statementWrapper.bindString(4, playlistEntity.getUrl());
        // Each optional text field is checked first. A null is bound with bindNull, since
        // bindString rejects null.
        value = playlistEntity.getUsername();
        if (value == null) {
            statementWrapper.bindNull(5);
        } else {
            statementWrapper.bindString(5, playlistEntity.getUsername());
        }
        value = playlistEntity.getPassword();
        if (value == null) {
            statementWrapper.bindNull(6);
        } else {
            statementWrapper.bindString(6, playlistEntity.getPassword());
        }
        value = playlistEntity.getEpgUrl();
        if (value == null) {
            statementWrapper.bindNull(7);
        } else {
            statementWrapper.bindString(7, playlistEntity.getEpgUrl());
        }
        value = playlistEntity.getUserAgent();
        if (value == null) {
            statementWrapper.bindNull(8);
        } else {
            statementWrapper.bindString(8, playlistEntity.getUserAgent());
        }
        // Flags are stored as 1 or 0.
        statementWrapper.bindLong(9, playlistEntity.isActive() ? 1L : 0L);
        statementWrapper.bindLong(10, playlistEntity.getAutoUpdate() != false ? 1L : 0L);
        value = playlistEntity.getExpiresAtEpochSec();
        if (value == null) {
            statementWrapper.bindNull(11);
        } else {
            // Both epoch-second fields are nullable boxed values. They are unboxed to long only
            // after the null check has passed.
            statementWrapper.bindLong(11, (long)playlistEntity.getExpiresAtEpochSec());
        }
        value = playlistEntity.getLastUpdatedEpochSec();
        if (value == null) {
            statementWrapper.bindNull(12);
        } else {
            statementWrapper.bindLong(12, (long)playlistEntity.getLastUpdatedEpochSec());
        }
        statementWrapper.bindLong(13, playlistEntity.isOneClick() ? 1L : 0L);
    }
}
