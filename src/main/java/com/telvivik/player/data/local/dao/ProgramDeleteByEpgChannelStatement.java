/*
 * Supplies one reusable DELETE that removes every programs row carrying the bound epgChannelId,
 * across all playlists.
 */
package com.telvivik.player.data.local.dao;

import androidx.room.SharedSQLiteStatement;
import com.telvivik.player.data.local.TelviVikDatabase_Impl;

public final class ProgramDeleteByEpgChannelStatement extends SharedSQLiteStatement {
    final ProgramDaoImpl this$0;

    public ProgramDeleteByEpgChannelStatement(ProgramDaoImpl programDaoImpl, TelviVikDatabase_Impl db) {
        super(db);
        this.this$0 = programDaoImpl;
    }

    @Override
    public final String createQuery() {
        // The single parameter is the epgChannelId; a value matching no row deletes nothing.
        return "DELETE FROM programs WHERE epgChannelId = ?";
    }
}
