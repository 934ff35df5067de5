package com.telvivik.player.data.local.dao;

import com.telvivik.player.data.local.TelviVikDatabase_Impl;
import com.telvivik.player.data.local.entity.HideRuleEntity;

/**
 * The first eleven binds set the columns; slots 12 to 16 repeat the five key fields for the WHERE
 * clause.
 */
public final class HideRuleUpdateAdapter extends androidx.room.k_2 {
   final HideRuleDao_Impl dao;

   public HideRuleUpdateAdapter(HideRuleDao_Impl dao, TelviVikDatabase_Impl database) {
      super(database);
      this.dao = dao;
   }

   @Override
   public final String c() {
      // The row is found by its five-part key, so changing a key field here updates no row,
      // because the WHERE uses the new values.
      return "UPDATE `hide_rules` SET `profileId` = ?,`playlistId` = ?,`level` = ?,`kind` = ?,`ruleKey` = ?,`hidden` = ?,`label` = ?,`categoryName` = ?,`imageUrl` = ?,`epgChannelId` = ?,`updatedAtSec` = ? WHERE `profileId` = ? AND `playlistId` = ? AND `level` = ? AND `kind` = ? AND `ruleKey` = ?";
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
      if(rule.getHidden()) {
         hidden = 1L;
      } else {
         hidden = 0L;
      }

      statement.E(6, hidden);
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
      // These must match the key values of slots 1 to 5 in order, or the update misses its row.
      statement.E(12, rule.getProfileId());
      statement.E(13, rule.getPlaylistId());
      statement.l(14, rule.getLevel());
      statement.l(15, rule.getKind());
      statement.l(16, rule.getRuleKey());
   }
}
