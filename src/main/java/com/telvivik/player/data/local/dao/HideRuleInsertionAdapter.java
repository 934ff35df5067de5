/*
 * Tells Room how to insert a HideRuleEntity into hide_rules. createQuery supplies the
 * eleven-column INSERT, and bind copies the entity's fields into its placeholders in column order.
 */
package com.telvivik.player.data.local.dao;

import com.telvivik.player.data.local.TelviVikDatabase_Impl;
import com.telvivik.player.data.local.entity.HideRuleEntity;

public final class HideRuleInsertionAdapter extends androidx.room.EntityInsertionAdapter {
   final HideRuleDao_Impl dao;

   public HideRuleInsertionAdapter(HideRuleDao_Impl dao, TelviVikDatabase_Impl database) {
      super(database);
      this.dao = dao;
   }

   @Override
   public final String createQuery() {
      // A plain INSERT with no conflict clause, so a row that clashes with a primary or unique key
      // on hide_rules fails instead of replacing the stored row.
      return "INSERT INTO `hide_rules` (`profileId`,`playlistId`,`level`,`kind`,`ruleKey`,`hidden`,`label`,`categoryName`,`imageUrl`,`epgChannelId`,`updatedAtSec`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
   }

   @Override
   public final void bind(androidx.sqlite.db.SupportSQLiteStatement statement, Object item) {
      // Room passes each entity as Object; the cast throws ClassCastException for any other type.
      HideRuleEntity rule = (HideRuleEntity)item;
      statement.bindLong(1, rule.getProfileId());
      statement.bindLong(2, rule.getPlaylistId());
      statement.bindString(3, rule.getLevel());
      statement.bindString(4, rule.getKind());
      statement.bindString(5, rule.getRuleKey());
      long hidden;
      // SQLite has no boolean type, so hidden is stored as 1 for true and 0 for false.
      if(rule.getHidden()) {
         hidden = 1L;
      } else {
         hidden = 0L;
      }

      statement.bindLong(6, hidden);
      // label, categoryName, imageUrl and epgChannelId may be null and are then bound with
      // bindNull; the first five fields are bound with no null check.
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
   }
}
