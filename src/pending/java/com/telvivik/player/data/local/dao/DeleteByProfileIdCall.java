package com.telvivik.player.data.local.dao;

import java.util.concurrent.Callable;

/**
 * Deletes every row for one profile using the holder's statement inside its own transaction.
 */
public final class DeleteByProfileIdCall implements Callable {
   final ContentEditDaoImpl this$0;
   final long $profileId;

   @Override
   public final Object call() {
      S1.i_2 _stmt = ContentEditDaoImpl.access$getPreparedStmtOfDeleteForProfile$p(this.this$0).a();
      _stmt.E(1, this.$profileId);

      try {
         // If f throws, x is never reached and r ends the transaction without committing.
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
         // The statement goes back to its holder on every path so that it can be reused.
         ContentEditDaoImpl.access$getPreparedStmtOfDeleteForProfile$p(this.this$0).d(_stmt);
      }
   }

   public DeleteByProfileIdCall(ContentEditDaoImpl dao, long profileId) {
      this.this$0 = dao;
      this.$profileId = profileId;
   }
}
