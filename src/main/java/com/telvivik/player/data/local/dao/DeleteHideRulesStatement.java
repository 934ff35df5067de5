/*
 * Supplies Room with the shared SQL that deletes every hide rule for one profile in one playlist;
 * callers bind profileId to placeholder 1 and playlistId to placeholder 2 before executing it.
 */
package com.telvivik.player.data.local.dao;

import androidx.room.SharedSQLiteStatement;

import com.telvivik.player.data.local.TelviVikDatabase_Impl;

public final class DeleteHideRulesStatement extends SharedSQLiteStatement {
    final HideRuleDao_Impl owner;

    public DeleteHideRulesStatement(HideRuleDao_Impl owner, TelviVikDatabase_Impl impl) {
        super(impl);
        this.owner = owner;
    }

    @Override // androidx.room.SharedSQLiteStatement
    public final String createQuery() {
        return "DELETE FROM hide_rules WHERE profileId = ? AND playlistId = ?";
    }
}
