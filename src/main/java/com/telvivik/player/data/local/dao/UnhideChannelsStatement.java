/*
 * Shared, reusable update that clears the hidden flag on channels of one playlist and kind.
 */
package com.telvivik.player.data.local.dao;

import androidx.room.SharedSQLiteStatement;

import com.telvivik.player.data.local.TelviVikDatabase_Impl;

public final class UnhideChannelsStatement extends SharedSQLiteStatement {
    final ChannelDaoImpl this$0;

    public UnhideChannelsStatement(ChannelDaoImpl this$0, TelviVikDatabase_Impl database) {
        super(database);
        this.this$0 = this$0;
    }

    @Override // androidx.room.SharedSQLiteStatement
    public String createQuery() {
        // Callers bind playlistId at 1 and kind at 2; rows already not hidden are skipped, so the
        // affected count counts only changes.
        return "UPDATE channels SET isHidden = 0 WHERE playlistId = ? AND kind = ? AND isHidden = 1";
    }
}
