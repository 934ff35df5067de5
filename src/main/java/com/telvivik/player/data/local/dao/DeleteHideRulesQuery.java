/*
 * Supplies the SQL for a reusable Room statement that deletes the hide rules matching all five
 * keys at once. Callers bind profileId, playlistId, level, kind and ruleKey as parameters 1 to 5.
 */
package com.telvivik.player.data.local.dao;

import androidx.room.SharedSQLiteStatement;

import com.telvivik.player.data.local.TelviVikDatabase_Impl;

public final class DeleteHideRulesQuery extends SharedSQLiteStatement {
   final HideRuleDao_Impl dao;

   public DeleteHideRulesQuery(HideRuleDao_Impl dao, TelviVikDatabase_Impl database) {
      super(database);
      this.dao = dao;
   }

   @Override
   public final String createQuery() {
      return "DELETE FROM hide_rules WHERE profileId = ? AND playlistId = ? AND level = ? AND kind = ? AND ruleKey = ?";
   }
}
