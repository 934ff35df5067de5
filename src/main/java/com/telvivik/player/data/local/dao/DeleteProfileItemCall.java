/*
 * Executes the statement from ContentEditDaoImpl.access$getPreparedStmtOfDeleteForPlaylist$p for
 * one profile and one playlist inside a transaction. The statement is released afterwards.
 */
package com.telvivik.player.data.local.dao;

import java.util.concurrent.Callable;

public final class DeleteProfileItemCall implements Callable {
   final ContentEditDaoImpl this$0;
   final long $profileId;
   final long $pid;

   @Override
   public final Object call() {
      androidx.sqlite.db.SupportSQLiteStatement _stmt = ContentEditDaoImpl.access$getPreparedStmtOfDeleteForPlaylist$p(this.this$0).acquire();
      // Index 1 takes $profileId and index 2 takes $pid, so the statement's placeholders must
      // appear in that order.
      _stmt.bindLong(1, this.$profileId);
      _stmt.bindLong(2, this.$pid);

      try {
         ContentEditDaoImpl.access$get__db$p(this.this$0).beginTransaction();

         kotlin.Unit result;
         try {
            _stmt.executeUpdateDelete();
            // Reached only if the delete did not throw; otherwise endTransaction rolls back.
            ContentEditDaoImpl.access$get__db$p(this.this$0).setTransactionSuccessful();
            result = kotlin.Unit.INSTANCE;
         } finally {
            ContentEditDaoImpl.access$get__db$p(this.this$0).endTransaction();
         }

         return result;
      } finally {
         // Released in the outer finally so a failed transaction still returns the statement.
         ContentEditDaoImpl.access$getPreparedStmtOfDeleteForPlaylist$p(this.this$0).release(_stmt);
      }
   }

   public DeleteProfileItemCall(ContentEditDaoImpl dao, long profileId, long pid) {
      this.this$0 = dao;
      this.$profileId = profileId;
      this.$pid = pid;
   }
}
