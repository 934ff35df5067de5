/*
 * Runs the channel DAO's shared uncategorized-block update statement in a transaction with six
 * bound values and returns the number of changed rows. It differs from UpdateChannelOrderCallable
 * only in the statement it uses and in binding no name.
 */
package com.telvivik.player.data.local.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

public final class UpdateChannelSlotCallable implements Callable {
   final long block;
   final String kind;
   final long pid;
   final long providerSlot;
   final long slot;
   final ChannelDaoImpl dao;

   public UpdateChannelSlotCallable(ChannelDaoImpl dao, long providerSlot, long slot, long pid, String kind) {
      this.dao = dao;
      this.providerSlot = providerSlot;
      // block is fixed at 16777216 and bound at positions 2 and 4, between providerSlot and slot.
      this.block = 16777216L;
      this.slot = slot;
      this.pid = pid;
      this.kind = kind;
   }

   @Override
   public final Object call() {
      SupportSQLiteStatement statement = ChannelDaoImpl.getConvertUncategorizedBlockStatement(this.dao).acquire();
      statement.bindLong(1, this.providerSlot);
      statement.bindLong(2, this.block);
      statement.bindLong(3, this.slot);
      statement.bindLong(4, this.block);
      statement.bindLong(5, this.pid);
      statement.bindString(6, this.kind);

      Integer rows;
      try {
         ChannelDaoImpl.getDatabase(this.dao).beginTransaction();
         try {
            // When no row for that pid and kind matches, 0 is returned and the transaction still
            // commits.
            rows = statement.executeUpdateDelete();
            ChannelDaoImpl.getDatabase(this.dao).setTransactionSuccessful();
         } finally {
            ChannelDaoImpl.getDatabase(this.dao).endTransaction();
         }
      } finally {
         ChannelDaoImpl.getConvertUncategorizedBlockStatement(this.dao).release(statement);
      }

      return rows;
   }
}
