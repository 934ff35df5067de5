package com.telvivik.player.data.local.dao;

import java.util.concurrent.Callable;

/**
 * Deletes the rows for one pid across all profiles, using the holder's statement inside its own
 * transaction.
 */
public final class DeleteByPidCall implements Callable {
   final ContentEditDaoImpl this$0;
   final long $pid;

   @Override
   public final Object call() {
      S1.i_2 _stmt = ContentEditDaoImpl.access$getPreparedStmtOfDeleteForPlaylistAllProfiles$p(this.this$0).a();
      // Only placeholder 1 is bound, taking the pid.
      _stmt.E(1, this.$pid);

      try {
         // r in the inner finally ends the transaction; without the earlier x nothing commits, so
         // a failed f leaves the rows untouched.
         ContentEditDaoImpl.access$get__db$p(this.this$0).c();

         W3.B_2 result;
         try {
            _stmt.f();
            ContentEditDaoImpl.access$get__db$p(this.this$0).x();
            result = W3.B_2.a;
         } finally {
            ContentEditDaoImpl.access$get__db$p(this.this$0).r();
         }

         return result;
      } finally {
         // Handing the statement back in the outer finally keeps the holder able to reuse it after
         // a failure.
         ContentEditDaoImpl.access$getPreparedStmtOfDeleteForPlaylistAllProfiles$p(this.this$0).d(_stmt);
      }
   }

   public DeleteByPidCall(ContentEditDaoImpl dao, long pid) {
      this.this$0 = dao;
      this.$pid = pid;
   }
}
