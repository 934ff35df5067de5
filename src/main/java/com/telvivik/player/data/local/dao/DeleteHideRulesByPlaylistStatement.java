/*
 * Supplies Room's reusable delete that removes every hide rule tied to one playlist id, whatever
 * its profile, level or kind.
 */
package com.telvivik.player.data.local.dao;

import androidx.room.SharedSQLiteStatement;

public final class DeleteHideRulesByPlaylistStatement extends SharedSQLiteStatement {

    final HideRuleDao_Impl dao;

    public DeleteHideRulesByPlaylistStatement(HideRuleDao_Impl hideruledao_impl, com.telvivik.player.data.local.TelviVikDatabase_Impl onecliktvdatabase_impl) {
        super(onecliktvdatabase_impl);
        dao = hideruledao_impl;
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM hide_rules WHERE playlistId = ?";
    }
}
