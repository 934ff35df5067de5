/*
 * Binds a ProgramEntity to a Room UPDATE on programs that rewrites every column of the row whose
 * id matches. Room obtains the SQL from createQuery and then calls bind per entity.
 */
package com.telvivik.player.data.local.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;

import androidx.sqlite.db.SupportSQLiteStatement;
import com.telvivik.player.data.local.TelviVikDatabase_Impl;
import com.telvivik.player.data.local.entity.ProgramEntity;

public final class ProgramUpdateAdapter extends EntityDeletionOrUpdateAdapter {
    final ProgramDaoImpl programDao;

    public ProgramUpdateAdapter(ProgramDaoImpl programDao, TelviVikDatabase_Impl database) {
        super(database);
        this.programDao = programDao;
    }

    @Override
    public String createQuery() {
        // id is set and matched with the same value, so the row keeps its id.
        return "UPDATE `programs` SET `id` = ?,`playlistId` = ?,`epgChannelId` = ?,`title` = ?,`description` = ?,`startEpochSec` = ?,`stopEpochSec` = ? WHERE `id` = ?";
    }

    @Override // androidx.room.EntityDeletionOrUpdateAdapter
    public void bind(SupportSQLiteStatement statement, Object o) {
        // Any object other than a ProgramEntity passed here throws ClassCastException.
        ProgramEntity entity = (ProgramEntity) o;
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getPlaylistId());
        statement.bindString(3, entity.getEpgChannelId());
        statement.bindString(4, entity.getTitle());
        // description is the only nullable column here and binds SQL NULL when absent.
        if (entity.getDescription() == null) {
            statement.bindNull(5);
        } else {
            statement.bindString(5, entity.getDescription());
        }
        statement.bindLong(6, entity.getStartEpochSec());
        statement.bindLong(7, entity.getStopEpochSec());
        // Position 8 feeds the WHERE clause and repeats the id bound at position 1.
        statement.bindLong(8, entity.getId());
    }
}
