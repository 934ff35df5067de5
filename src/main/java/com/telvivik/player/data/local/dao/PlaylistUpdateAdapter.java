/*
 * Writes a PlaylistEntity back over the playlists row that has the same id. Room's update adapter
 * takes the SQL from createQuery and calls bind for each entity, filling thirteen columns plus the
 * id for the WHERE clause.
 */
package com.telvivik.player.data.local.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.telvivik.player.data.local.TelviVikDatabase_Impl;
import com.telvivik.player.data.local.entity.PlaylistEntity;

public final class PlaylistUpdateAdapter extends EntityDeletionOrUpdateAdapter {
    final PlaylistDaoImpl playlistDao;

    public PlaylistUpdateAdapter(PlaylistDaoImpl dao, TelviVikDatabase_Impl telviVikDatabase_Impl) {
        super(telviVikDatabase_Impl);
        this.playlistDao = dao;
    }

    @Override
    public final String createQuery() {
        // OR ABORT makes a constraint violation fail this statement and undo its own changes,
        // while earlier statements in the same transaction stay in place.
        return "UPDATE OR ABORT `playlists` SET `id` = ?,`name` = ?,`type` = ?,`url` = ?,`username` = ?,`password` = ?,`epgUrl` = ?,`userAgent` = ?,`isActive` = ?,`autoUpdate` = ?,`expiresAtEpochSec` = ?,`lastUpdatedEpochSec` = ?,`isOneClick` = ? WHERE `id` = ?";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object value) {
        PlaylistEntity entity = (PlaylistEntity) value;
        statement.bindLong(1, entity.getId());
        statement.bindString(2, entity.getName());
        statement.bindString(3, entity.getType());
        statement.bindString(4, entity.getUrl());
        // Optional text columns bind NULL when absent, so a cleared username or password is stored
        // as NULL, not as an empty string.
        if (entity.getUsername() == null) {
            statement.bindNull(5);
        } else {
            statement.bindString(5, entity.getUsername());
        }
        if (entity.getPassword() == null) {
            statement.bindNull(6);
        } else {
            statement.bindString(6, entity.getPassword());
        }
        if (entity.getEpgUrl() == null) {
            statement.bindNull(7);
        } else {
            statement.bindString(7, entity.getEpgUrl());
        }
        if (entity.getUserAgent() == null) {
            statement.bindNull(8);
        } else {
            statement.bindString(8, entity.getUserAgent());
        }
        statement.bindLong(9, entity.isActive() ? 1L : 0L);
        statement.bindLong(10, entity.getAutoUpdate() ? 1L : 0L);
        // The epoch fields are nullable numbers. A null stays NULL instead of becoming 0, which
        // keeps an unknown time apart from the epoch start.
        if (entity.getExpiresAtEpochSec() == null) {
            statement.bindNull(11);
        } else {
            statement.bindLong(11, entity.getExpiresAtEpochSec());
        }
        if (entity.getLastUpdatedEpochSec() == null) {
            statement.bindNull(12);
        } else {
            statement.bindLong(12, entity.getLastUpdatedEpochSec());
        }
        statement.bindLong(13, entity.isOneClick() ? 1L : 0L);
        // Parameter 14 is the WHERE key and equals parameter 1, so the id column keeps its value
        // and an unknown id updates nothing.
        statement.bindLong(14, entity.getId());
    }
}
