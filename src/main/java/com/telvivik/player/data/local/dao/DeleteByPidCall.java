/*
 * Executes the prepared statement from
 * ContentEditDaoImpl.access$getPreparedStmtOfDeleteForPlaylistAllProfiles$p for one $pid inside a
 * transaction. It then releases the statement and returns kotlin.Unit.INSTANCE.
 */
package com.telvivik.player.data.local.dao;

import java.util.concurrent.Callable;

public final class DeleteByPidCall implements Callable {
   final ContentEditDaoImpl this$0;
   final long $pid;

   @Override
   public final Object call() {
      androidx.sqlite.db.SupportSQLiteStatement _stmt = ContentEditDaoImpl.access$getPreparedStmtOfDeleteForPlaylistAllProfiles$p(this.this$0).acquire();
      // SQLite placeholder indexes start at 1.
      _stmt.bindLong(1, this.$pid);

      try {
         ContentEditDaoImpl.access$get__db$p(this.this$0).beginTransaction();

         kotlin.Unit result;
         try {
            // The affected-row count is discarded; callers cannot tell whether anything matched.
            _stmt.executeUpdateDelete();
            // Skipped if the delete throws, in which case endTransaction rolls back.
            ContentEditDaoImpl.access$get__db$p(this.this$0).setTransactionSuccessful();
            result = kotlin.Unit.INSTANCE;
         } finally {
            ContentEditDaoImpl.access$get__db$p(this.this$0).endTransaction();
         }

         return result;
      } finally {
         // Outer finally returns the statement even when the transaction fails.
         ContentEditDaoImpl.access$getPreparedStmtOfDeleteForPlaylistAllProfiles$p(this.this$0).release(_stmt);
      }
   }

   public DeleteByPidCall(ContentEditDaoImpl dao, long pid) {
      this.this$0 = dao;
      this.$pid = pid;
   }
}
