package com.telvivik.player.data.local.dao;

import java.util.concurrent.Callable;

public final class DeleteProfileItemCall implements Callable {
   final ContentEditDaoImpl this$0;
   final long $profileId;
   final long $pid;

   @Override
   public final Object call() {
      // The statement is borrowed from the shared holder and must be handed back through d in the
      // outer finally, even when binding or execution throws.
      S1.i_2 _stmt = ContentEditDaoImpl.access$getPreparedStmtOfDeleteForPlaylist$p(this.this$0).a();
      // Placeholders are 1-based; index 1 takes the profile id and index 2 the pid, matching the
      // order in the holder's SQL.
      _stmt.E(1, this.$profileId);
      _stmt.E(2, this.$pid);

      try {
         // Begin, mark successful, then end: if f throws, x is skipped and r ends the transaction
         // without committing it.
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
         ContentEditDaoImpl.access$getPreparedStmtOfDeleteForPlaylist$p(this.this$0).d(_stmt);
      }
   }

   public DeleteProfileItemCall(ContentEditDaoImpl dao, long profileId, long pid) {
      this.this$0 = dao;
      this.$profileId = profileId;
      this.$pid = pid;
   }
}
