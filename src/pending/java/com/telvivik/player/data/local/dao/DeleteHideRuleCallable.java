package com.telvivik.player.data.local.dao;

import java.util.concurrent.Callable;

public final class DeleteHideRuleCallable implements Callable {
   final HideRuleDao_Impl dao;
   final long profileId;
   final long pid;
   final String level;
   final String kind;
   final String key;

   public DeleteHideRuleCallable(HideRuleDao_Impl dao, long profileId, long pid, String level, String kind, String key) {
      this.dao = dao;
      this.profileId = profileId;
      this.pid = pid;
      this.level = level;
      this.kind = kind;
      this.key = key;
   }

   @Override
   public final Object call() {
      // The shared statement is acquired here and must be handed back in the outer finally,
      // whatever happens.
      S1.i_2 statement = HideRuleDao_Impl.getDeleteStatement(this.dao).a();
      statement.E(1, this.profileId);
      statement.E(2, this.pid);
      statement.l(3, this.level);
      statement.l(4, this.kind);
      statement.l(5, this.key);

      try {
         // The delete runs in its own transaction; it is marked successful only when execution
         // does not throw.
         HideRuleDao_Impl.getDb(this.dao).c();

         try {
            statement.f();
            HideRuleDao_Impl.getDb(this.dao).x();
         } finally {
            // Ending always runs; without the success mark the change is rolled back.
            HideRuleDao_Impl.getDb(this.dao).r();
         }
      } finally {
         HideRuleDao_Impl.getDeleteStatement(this.dao).d(statement);
      }

      return W3.B_2.a;
   }
}
