/*
 * Inserts ProgramEntity rows into programs through Room's insertion adapter, binding id,
 * playlistId, epgChannelId, title, description and start and stop times in column order.
 */
package com.telvivik.player.data.local.dao;

import androidx.room.EntityInsertionAdapter;
import com.telvivik.player.data.local.TelviVikDatabase_Impl;
import com.telvivik.player.data.local.entity.ProgramEntity;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class ProgramInsertAdapter extends EntityInsertionAdapter {
    final ProgramDaoImpl this$0;

    public ProgramInsertAdapter(ProgramDaoImpl programDaoImpl, TelviVikDatabase_Impl telviVikDatabase_Impl) {
        super(telviVikDatabase_Impl);
        this.this$0 = programDaoImpl;
    }

    @Override // androidx.room.SharedSQLiteStatement
    public final String createQuery() {
        // nullif(?, 0) writes an id of 0 as NULL, which lets SQLite choose the key when id is an
        // INTEGER PRIMARY KEY; any other id goes in as given. OR ABORT makes a conflicting row
        // fail the statement.
        return "INSERT OR ABORT INTO `programs` (`id`,`playlistId`,`epgChannelId`,`title`,`description`,`startEpochSec`,`stopEpochSec`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
    }

    @Override // androidx.room.EntityInsertionAdapter
    public final void bind(SupportSQLiteStatement statement, Object entity) {
        ProgramEntity entity2 = (ProgramEntity) entity;
        // Id 0 here means the key is left for the database; id 42 inserts a row with key 42 or
        // fails on conflict.
        statement.bindLong(1, entity2.getId());
        statement.bindLong(2, entity2.getPlaylistId());
        statement.bindString(3, entity2.getEpgChannelId());
        statement.bindString(4, entity2.getTitle());
        // description is the only optional column; null is bound as SQL NULL, since bindString has
        // no null case here.
        if (entity2.getDescription() == null) {
            statement.bindNull(5);
        } else {
            statement.bindString(5, entity2.getDescription());
        }
        // Start and stop seconds are bound as longs as stored on the entity; no ordering between
        // them is checked here.
        statement.bindLong(6, entity2.getStartEpochSec());
        statement.bindLong(7, entity2.getStopEpochSec());
    }
}
