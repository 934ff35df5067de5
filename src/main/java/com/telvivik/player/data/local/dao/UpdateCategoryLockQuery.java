/*
 * Supplies the SQL for a reusable Room statement that sets one category's isLocked value. The new
 * value is bound first, followed by playlistId, id and kind, which pick out the row.
 */
package com.telvivik.player.data.local.dao;

import androidx.room.SharedSQLiteStatement;

import com.telvivik.player.data.local.TelviVikDatabase_Impl;

public final class UpdateCategoryLockQuery extends SharedSQLiteStatement {
   final CategoryDaoImpl dao;

   public UpdateCategoryLockQuery(CategoryDaoImpl dao, TelviVikDatabase_Impl database) {
      super(database);
      this.dao = dao;
   }

   @Override
   public final String createQuery() {
      return "UPDATE categories SET isLocked = ? WHERE playlistId = ? AND id = ? AND kind = ?";
   }
}
