package com.telvivik.player.data.local.dao;

import com.telvivik.player.data.local.entity.MovieMetadataEntity;

import java.util.concurrent.Callable;

/**
 * Upserts a single metadata row inside a transaction; the shown code ignores whatever the adapter
 * produces.
 */
public final class MovieMetadataInsertCall implements Callable {
   final MovieMetadataDaoImpl this$0;
   final MovieMetadataEntity $row;

   @Override
   public final Object call() {
      MovieMetadataDaoImpl.access$get__db$p(this.this$0).c();

      W3.B_2 result;
      try {
         // x is reached only if the upsert succeeds; an exception skips it, so r ends the
         // transaction without writing the row.
         MovieMetadataDaoImpl.access$getUpsertAdapter$p(this.this$0).c(this.$row);
         MovieMetadataDaoImpl.access$get__db$p(this.this$0).x();
         result = W3.B_2.a;
      } finally {
         MovieMetadataDaoImpl.access$get__db$p(this.this$0).r();
      }

      return result;
   }

   public MovieMetadataInsertCall(MovieMetadataDaoImpl dao, MovieMetadataEntity row) {
      this.this$0 = dao;
      this.$row = row;
   }
}
