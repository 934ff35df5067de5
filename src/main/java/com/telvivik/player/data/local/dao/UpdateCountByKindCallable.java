/*
 * Runs the favorites DAO's shared apply-category-flags statement in a transaction, binding p twice
 * and then pid and kind, and returns how many rows changed.
 */
package com.telvivik.player.data.local.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

public final class UpdateCountByKindCallable implements Callable {
   final String kind;
   final long p;
   final long pid;
   final ProfileFavoritesDaoImpl dao;

   /**
    * The constructor takes p, pid, dao and kind in that order, which differs from the field order.
    * p and pid are both long, so swapping them compiles silently.
    */
   public UpdateCountByKindCallable(long p, long pid, ProfileFavoritesDaoImpl dao, String kind) {
      this.dao = dao;
      this.p = p;
      this.pid = pid;
      this.kind = kind;
   }

   @Override
   public final Object call() {
      SupportSQLiteStatement statement = ProfileFavoritesDaoImpl.getApplyCategoryFlagsStatement(this.dao).acquire();
      statement.bindLong(1, this.p);
      statement.bindLong(2, this.p);
      statement.bindLong(3, this.pid);
      statement.bindString(4, this.kind);

      Integer rows;
      try {
         ProfileFavoritesDaoImpl.getDatabase(this.dao).beginTransaction();
         try {
            rows = statement.executeUpdateDelete();
            ProfileFavoritesDaoImpl.getDatabase(this.dao).setTransactionSuccessful();
         } finally {
            ProfileFavoritesDaoImpl.getDatabase(this.dao).endTransaction();
         }
      } finally {
         // The release sits in the outer finally, so the statement goes back to the DAO even when
         // the update throws.
         ProfileFavoritesDaoImpl.getApplyCategoryFlagsStatement(this.dao).release(statement);
      }

      return rows;
   }
}
