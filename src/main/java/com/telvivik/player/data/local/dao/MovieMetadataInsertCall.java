/*
 * Writes one MovieMetadataEntity through the upsert adapter of a MovieMetadataDaoImpl inside a
 * transaction, then returns kotlin.Unit.INSTANCE.
 */
package com.telvivik.player.data.local.dao;

import com.telvivik.player.data.local.entity.MovieMetadataEntity;

import java.util.concurrent.Callable;

public final class MovieMetadataInsertCall implements Callable {
   final MovieMetadataDaoImpl this$0;
   final MovieMetadataEntity $row;

   @Override
   public final Object call() {
      MovieMetadataDaoImpl.access$get__db$p(this.this$0).beginTransaction();

      kotlin.Unit result;
      try {
         // The row captured by the constructor is passed as is.
         MovieMetadataDaoImpl.access$getUpsertAdapter$p(this.this$0).upsert(this.$row);
         // If upsert throws, this is skipped and endTransaction rolls the write back.
         MovieMetadataDaoImpl.access$get__db$p(this.this$0).setTransactionSuccessful();
         result = kotlin.Unit.INSTANCE;
      } finally {
         MovieMetadataDaoImpl.access$get__db$p(this.this$0).endTransaction();
      }

      return result;
   }

   public MovieMetadataInsertCall(MovieMetadataDaoImpl dao, MovieMetadataEntity row) {
      this.this$0 = dao;
      this.$row = row;
   }
}
