package com.telvivik.player.data.local.dao;

import com.telvivik.player.data.local.TelviVikDatabase_Impl;
import com.telvivik.player.data.local.entity.HideRuleEntity;

/**
 * Binds a hide rule into an eleven-column insert; binding positions must match the column order in
 * the SQL.
 */
public final class HideRuleInsertionAdapter extends androidx.room.l_2 {
   final HideRuleDao_Impl dao;

   public HideRuleInsertionAdapter(HideRuleDao_Impl dao, TelviVikDatabase_Impl database) {
      super(database);
      this.dao = dao;
   }

   @Override
   public final String c() {
      return "INSERT INTO `hide_rules` (`profileId`,`playlistId`,`level`,`kind`,`ruleKey`,`hidden`,`label`,`categoryName`,`imageUrl`,`epgChannelId`,`updatedAtSec`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
   }

   @Override
   public final void e(S1.i_2 statement, Object item) {
      HideRuleEntity rule = (HideRuleEntity)item;
      statement.E(1, rule.getProfileId());
      statement.E(2, rule.getPlaylistId());
      statement.l(3, rule.getLevel());
      statement.l(4, rule.getKind());
      statement.l(5, rule.getRuleKey());
      long hidden;
      // The boolean is stored as 1 or 0, since SQLite has no boolean type.
      if(rule.getHidden()) {
         hidden = 1L;
      } else {
         hidden = 0L;
      }

      statement.E(6, hidden);
      // Optional text columns are bound as SQL NULL when absent, not as an empty string.
      if(rule.getLabel() == null) {
         statement.s(7);
      } else {
         statement.l(7, rule.getLabel());
      }

      if(rule.getCategoryName() == null) {
         statement.s(8);
      } else {
         statement.l(8, rule.getCategoryName());
      }

      if(rule.getImageUrl() == null) {
         statement.s(9);
      } else {
         statement.l(9, rule.getImageUrl());
      }

      if(rule.getEpgChannelId() == null) {
         statement.s(10);
      } else {
         statement.l(10, rule.getEpgChannelId());
      }

      statement.E(11, rule.getUpdatedAtSec());
   }
}
