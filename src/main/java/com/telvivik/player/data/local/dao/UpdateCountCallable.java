/*
 * Runs the favorites DAO's shared mark-favorites statement in a transaction, with p, pid and kind
 * bound at positions 1 to 3, and returns the changed-row count.
 */
package com.telvivik.player.data.local.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

public final class UpdateCountCallable implements Callable {
   final String kind;
   final long p;
   final long pid;
   final ProfileFavoritesDaoImpl dao;

   /**
    * The argument order is the same as in UpdateCountByKindCallable. p and pid are both long, so
    * mixing them up still compiles and only shows up as the wrong rows being changed.
    */
   public UpdateCountCallable(long p, long pid, ProfileFavoritesDaoImpl dao, String kind) {
      this.dao = dao;
      this.p = p;
      this.pid = pid;
      this.kind = kind;
   }

   @Override
   public final Object call() {
      SupportSQLiteStatement statement = ProfileFavoritesDaoImpl.getMarkFavoritesOfStatement(this.dao).acquire();
      statement.bindLong(1, this.p);
      statement.bindLong(2, this.pid);
      statement.bindString(3, this.kind);

      Integer rows;
      try {
         ProfileFavoritesDaoImpl.getDatabase(this.dao).beginTransaction();
         try {
            // When nothing matches, 0 is returned and the transaction still commits.
            rows = statement.executeUpdateDelete();
            ProfileFavoritesDaoImpl.getDatabase(this.dao).setTransactionSuccessful();
         } finally {
            ProfileFavoritesDaoImpl.getDatabase(this.dao).endTransaction();
         }
      } finally {
         ProfileFavoritesDaoImpl.getMarkFavoritesOfStatement(this.dao).release(statement);
      }

      return rows;
   }
}
