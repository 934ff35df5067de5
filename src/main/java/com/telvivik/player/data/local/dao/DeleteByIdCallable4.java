/*
 * Deletes the download row whose id is bound as the only parameter. It runs the DAO's shared
 * delete statement inside a transaction and returns Kotlin's Unit.
 */
package com.telvivik.player.data.local.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

import kotlin.Unit;

public final class DeleteByIdCallable4 implements Callable {
   final long id;
   final DownloadDaoImpl dao;

   public DeleteByIdCallable4(DownloadDaoImpl dao, long id) {
      this.dao = dao;
      this.id = id;
   }

   @Override
   public final Object call() {
      SupportSQLiteStatement statement = DownloadDaoImpl.getDeleteStatement(this.dao).acquire();
      statement.bindLong(1, this.id);

      try {
         DownloadDaoImpl.getDb(this.dao).beginTransaction();
         try {
            // The affected-row count is discarded, so deleting an id that does not exist finishes
            // without error.
            statement.executeUpdateDelete();
            DownloadDaoImpl.getDb(this.dao).setTransactionSuccessful();
         } finally {
            DownloadDaoImpl.getDb(this.dao).endTransaction();
         }
      } finally {
         // The release sits in the outer finally, so the shared statement goes back to the DAO
         // even when the transaction throws.
         DownloadDaoImpl.getDeleteStatement(this.dao).release(statement);
      }

      return Unit.INSTANCE;
   }
}
