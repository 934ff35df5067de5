/*
 * Supplies SQL that rewrites sortIndex for one playlist, kind and category as ? * ? + (sortIndex %
 * ?), keeping the remainder. For example, binding 3, 16777216 and 16777216 turns an old value of 5
 * * 16777216 + 42 into 3 * 16777216 + 42.
 */
package com.telvivik.player.data.local.dao;

import androidx.room.SharedSQLiteStatement;

import com.telvivik.player.data.local.TelviVikDatabase_Impl;

public final class UpdateChannelSortIndexQuery extends SharedSQLiteStatement {
   final ChannelDaoImpl dao;

   public UpdateChannelSortIndexQuery(ChannelDaoImpl dao, TelviVikDatabase_Impl database) {
      super(database);
      this.dao = dao;
   }

   @Override
   public final String createQuery() {
      return "UPDATE channels SET sortIndex = ? * ? + (sortIndex % ?) WHERE playlistId = ? AND kind = ? AND categoryName = ?";
   }
}
