/*
 * Deletes the hide rules that match a profile, playlist, level, kind and key. It borrows the DAO's
 * shared delete statement, binds the five values in order, runs the delete inside a transaction
 * and returns Unit.
 */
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
      // acquire hands out the shared statement, and the outer finally must release it so later
      // callers can reuse it.
      androidx.sqlite.db.SupportSQLiteStatement statement = HideRuleDao_Impl.getDeleteStatement(this.dao).acquire();
      statement.bindLong(1, this.profileId);
      statement.bindLong(2, this.pid);
      statement.bindString(3, this.level);
      statement.bindString(4, this.kind);
      statement.bindString(5, this.key);

      try {
         HideRuleDao_Impl.getDb(this.dao).beginTransaction();

         try {
            // If the delete throws, setTransactionSuccessful is skipped and endTransaction rolls
            // the change back.
            statement.executeUpdateDelete();
            HideRuleDao_Impl.getDb(this.dao).setTransactionSuccessful();
         } finally {
            HideRuleDao_Impl.getDb(this.dao).endTransaction();
         }
      } finally {
         HideRuleDao_Impl.getDeleteStatement(this.dao).release(statement);
      }

      return kotlin.Unit.INSTANCE;
   }
}
