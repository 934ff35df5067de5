/*
 * Shared Room statement that empties the programs table. It takes no arguments.
 */
package com.telvivik.player.data.local.dao;

import androidx.room.SharedSQLiteStatement;
import com.telvivik.player.data.local.TelviVikDatabase_Impl;

public final class ProgramDeleteAll
extends SharedSQLiteStatement {
    final ProgramDaoImpl programDao;

    public ProgramDeleteAll(ProgramDaoImpl programDao, TelviVikDatabase_Impl database) {
        super(database);
        this.programDao = programDao;
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM programs";
    }
}
