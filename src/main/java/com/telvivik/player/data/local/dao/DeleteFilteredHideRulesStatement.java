/*
 * Supplies a reusable delete of ITEM-level hide rules for one profile, playlist and kind that
 * match a category by name or through the uids of its channels.
 */
package com.telvivik.player.data.local.dao;

import androidx.room.SharedSQLiteStatement;

public final class DeleteFilteredHideRulesStatement extends SharedSQLiteStatement {

    final HideRuleDao_Impl dao;

    public DeleteFilteredHideRulesStatement(HideRuleDao_Impl hideruledao_impl, com.telvivik.player.data.local.TelviVikDatabase_Impl onecliktvdatabase_impl) {
        super(onecliktvdatabase_impl);
        dao = hideruledao_impl;
    }

    @Override
    public final String createQuery() {
        // The placeholders run profile id, playlist id, kind, category name, then playlist id,
        // kind and category name again for the subquery.
        return "DELETE FROM hide_rules WHERE profileId = ? AND playlistId = ? AND level = 'ITEM' AND kind = ? AND (categoryName = ? OR ruleKey IN (SELECT uid FROM channels WHERE playlistId = ? AND kind = ? AND categoryName = ?))";
    }
}
