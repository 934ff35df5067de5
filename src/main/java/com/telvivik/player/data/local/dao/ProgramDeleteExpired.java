/*
 * Deletes every program whose stop time is earlier than the bound epoch second. For example,
 * binding 1000 removes a program ending at 999 but keeps one ending at exactly 1000.
 */
package com.telvivik.player.data.local.dao;

import androidx.room.SharedSQLiteStatement;
import com.telvivik.player.data.local.TelviVikDatabase_Impl;

public final class ProgramDeleteExpired
extends SharedSQLiteStatement {
    final ProgramDaoImpl programDao;

    public ProgramDeleteExpired(ProgramDaoImpl programDao, TelviVikDatabase_Impl database) {
        super(database);
        this.programDao = programDao;
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM programs WHERE stopEpochSec < ?";
    }
}
