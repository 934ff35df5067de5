/*
 * Supplies Room's reusable delete that removes every hide rule for one profile id, in every
 * playlist; bind the profile id to the only placeholder.
 */
package com.telvivik.player.data.local.dao;

import androidx.room.SharedSQLiteStatement;

public final class DeleteHideRulesByProfileStatement extends SharedSQLiteStatement {

    final HideRuleDao_Impl dao;

    public DeleteHideRulesByProfileStatement(HideRuleDao_Impl hideruledao_impl, com.telvivik.player.data.local.TelviVikDatabase_Impl onecliktvdatabase_impl) {
        super(onecliktvdatabase_impl);
        dao = hideruledao_impl;
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM hide_rules WHERE profileId = ?";
    }
}
