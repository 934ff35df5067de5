/*
 * Runs the prepared statement from ContentEditDaoImpl.access$getPreparedStmtOfDeleteForProfile$p
 * for one $profileId inside a transaction. It then releases the statement and yields
 * kotlin.Unit.INSTANCE.
 */
package com.telvivik.player.data.local.dao;

import java.util.concurrent.Callable;

public final class DeleteByProfileIdCall implements Callable {
   final ContentEditDaoImpl this$0;
   final long $profileId;

   @Override
   public final Object call() {
      androidx.sqlite.db.SupportSQLiteStatement _stmt = ContentEditDaoImpl.access$getPreparedStmtOfDeleteForProfile$p(this.this$0).acquire();
      // Bound to placeholder 1 before the transaction starts.
      _stmt.bindLong(1, this.$profileId);

      try {
         ContentEditDaoImpl.access$get__db$p(this.this$0).beginTransaction();

         kotlin.Unit result;
         try {
            _stmt.executeUpdateDelete();
            // Commit happens only when executeUpdateDelete returned normally; an exception skips
            // this and endTransaction rolls back.
            ContentEditDaoImpl.access$get__db$p(this.this$0).setTransactionSuccessful();
            result = kotlin.Unit.INSTANCE;
         } finally {
            ContentEditDaoImpl.access$get__db$p(this.this$0).endTransaction();
         }

         return result;
      } finally {
         // Runs after endTransaction, so the statement is released only once the transaction is
         // closed.
         ContentEditDaoImpl.access$getPreparedStmtOfDeleteForProfile$p(this.this$0).release(_stmt);
      }
   }

   public DeleteByProfileIdCall(ContentEditDaoImpl dao, long profileId) {
      this.this$0 = dao;
      this.$profileId = profileId;
   }
}
