/*
 * Runs the channel DAO's shared category-block update statement in a transaction, binding seven
 * values, and returns how many rows changed.
 */
package com.telvivik.player.data.local.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

public final class UpdateChannelOrderCallable implements Callable {
   final long block;
   final String kind;
   final String name;
   final long pid;
   final long providerSlot;
   final long slot;
   final ChannelDaoImpl dao;

   public UpdateChannelOrderCallable(ChannelDaoImpl dao, long providerSlot, long slot, long pid, String kind, String name) {
      this.dao = dao;
      this.providerSlot = providerSlot;
      // block is always 16777216, because the constructor takes no argument for it.
      this.block = 16777216L;
      this.slot = slot;
      this.pid = pid;
      this.kind = kind;
      this.name = name;
   }

   @Override
   public final Object call() {
      SupportSQLiteStatement statement = ChannelDaoImpl.getConvertCategoryBlockStatement(this.dao).acquire();
      // The bind positions are 1 providerSlot, 2 block, 3 slot, 4 block again, 5 pid, 6 kind and 7
      // name. The SQL text is held by the DAO, so these positions must track it.
      statement.bindLong(1, this.providerSlot);
      statement.bindLong(2, this.block);
      statement.bindLong(3, this.slot);
      statement.bindLong(4, this.block);
      statement.bindLong(5, this.pid);
      statement.bindString(6, this.kind);
      statement.bindString(7, this.name);

      Integer rows;
      try {
         ChannelDaoImpl.getDatabase(this.dao).beginTransaction();
         try {
            // The update count is boxed into an Integer and returned after the commit; 0 means no
            // row matched.
            rows = statement.executeUpdateDelete();
            ChannelDaoImpl.getDatabase(this.dao).setTransactionSuccessful();
         } finally {
            ChannelDaoImpl.getDatabase(this.dao).endTransaction();
         }
      } finally {
         // The release sits in the outer finally, so the shared statement returns to the DAO even
         // when the update throws.
         ChannelDaoImpl.getConvertCategoryBlockStatement(this.dao).release(statement);
      }

      return rows;
   }
}
