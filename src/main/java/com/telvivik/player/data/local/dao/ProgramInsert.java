/*
 * Room insertion adapter that writes ProgramEntity rows into programs. For each entity, bind fills
 * the seven placeholders in column order.
 */
package com.telvivik.player.data.local.dao;

import androidx.room.EntityInsertionAdapter;
import com.telvivik.player.data.local.TelviVikDatabase_Impl;
import com.telvivik.player.data.local.entity.ProgramEntity;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class ProgramInsert
extends EntityInsertionAdapter {
    final ProgramDaoImpl programDao;

    public ProgramInsert(ProgramDaoImpl programDao, TelviVikDatabase_Impl database) {
        super(database);
        this.programDao = programDao;
    }

    @Override
    public final String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so SQLite generates the id. The insert has no
        // OR REPLACE, so a program whose non-zero id already exists makes it fail.
        return "INSERT INTO `programs` (`id`,`playlistId`,`epgChannelId`,`title`,`description`,`startEpochSec`,`stopEpochSec`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement statementWrapper, Object value) {
        ProgramEntity programEntity = (ProgramEntity)value;
        statementWrapper.bindLong(1, programEntity.getId());
        statementWrapper.bindLong(2, programEntity.getPlaylistId());
        statementWrapper.bindString(3, programEntity.getEpgChannelId());
        statementWrapper.bindString(4, programEntity.getTitle());
        // description is the only nullable text field. It is bound as NULL when absent, since
        // bindString rejects null.
        String description = programEntity.getDescription();
        if (description == null) {
            statementWrapper.bindNull(5);
        } else {
            statementWrapper.bindString(5, programEntity.getDescription());
        }
        statementWrapper.bindLong(6, programEntity.getStartEpochSec());
        statementWrapper.bindLong(7, programEntity.getStopEpochSec());
    }
}
