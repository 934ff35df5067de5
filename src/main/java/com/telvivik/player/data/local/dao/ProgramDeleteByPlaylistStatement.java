/*
 * Supplies one reusable DELETE that removes every programs row belonging to the bound playlistId.
 */
package com.telvivik.player.data.local.dao;

import androidx.room.SharedSQLiteStatement;
import com.telvivik.player.data.local.TelviVikDatabase_Impl;

public final class ProgramDeleteByPlaylistStatement extends SharedSQLiteStatement {
    final ProgramDaoImpl this$0;

    public ProgramDeleteByPlaylistStatement(ProgramDaoImpl programDaoImpl, TelviVikDatabase_Impl db) {
        super(db);
        this.this$0 = programDaoImpl;
    }

    @Override
    public final String createQuery() {
        // The single parameter is the playlistId; programs of other playlists are left untouched.
        return "DELETE FROM programs WHERE playlistId = ?";
    }
}
