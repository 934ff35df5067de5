/*
 * Tells Room how to update a hide_rules row from a HideRuleEntity. Every column is overwritten,
 * and the row is found by its profileId, playlistId, level, kind and ruleKey. bind fills sixteen
 * placeholders from the one entity: first the eleven SET values, then the five WHERE keys.
 */
package com.telvivik.player.data.local.dao;

import com.telvivik.player.data.local.TelviVikDatabase_Impl;
import com.telvivik.player.data.local.entity.HideRuleEntity;

public final class HideRuleUpdateAdapter extends androidx.room.EntityDeletionOrUpdateAdapter {
   final HideRuleDao_Impl dao;

   public HideRuleUpdateAdapter(HideRuleDao_Impl dao, TelviVikDatabase_Impl database) {
      super(database);
      this.dao = dao;
   }

   @Override
   public final String createQuery() {
      // The key columns appear in both SET and WHERE and are bound from the same entity, so an
      // update rewrites them with the same values and cannot move a rule to another key. When no
      // row matches, nothing changes.
      return "UPDATE `hide_rules` SET `profileId` = ?,`playlistId` = ?,`level` = ?,`kind` = ?,`ruleKey` = ?,`hidden` = ?,`label` = ?,`categoryName` = ?,`imageUrl` = ?,`epgChannelId` = ?,`updatedAtSec` = ? WHERE `profileId` = ? AND `playlistId` = ? AND `level` = ? AND `kind` = ? AND `ruleKey` = ?";
   }

   @Override
   public final void bind(androidx.sqlite.db.SupportSQLiteStatement statement, Object item) {
      HideRuleEntity rule = (HideRuleEntity)item;
      statement.bindLong(1, rule.getProfileId());
      statement.bindLong(2, rule.getPlaylistId());
      statement.bindString(3, rule.getLevel());
      statement.bindString(4, rule.getKind());
      statement.bindString(5, rule.getRuleKey());
      long hidden;
      // hidden is stored as 1 for true or 0 for false.
      if(rule.getHidden()) {
         hidden = 1L;
      } else {
         hidden = 0L;
      }

      statement.bindLong(6, hidden);
      if(rule.getLabel() == null) {
         statement.bindNull(7);
      } else {
         statement.bindString(7, rule.getLabel());
      }

      if(rule.getCategoryName() == null) {
         statement.bindNull(8);
      } else {
         statement.bindString(8, rule.getCategoryName());
      }

      if(rule.getImageUrl() == null) {
         statement.bindNull(9);
      } else {
         statement.bindString(9, rule.getImageUrl());
      }

      if(rule.getEpgChannelId() == null) {
         statement.bindNull(10);
      } else {
         statement.bindString(10, rule.getEpgChannelId());
      }

      statement.bindLong(11, rule.getUpdatedAtSec());
      // Placeholders 12 to 16 repeat the key fields for the WHERE clause, and their order must
      // match the query text exactly.
      statement.bindLong(12, rule.getProfileId());
      statement.bindLong(13, rule.getPlaylistId());
      statement.bindString(14, rule.getLevel());
      statement.bindString(15, rule.getKind());
      statement.bindString(16, rule.getRuleKey());
   }
}
