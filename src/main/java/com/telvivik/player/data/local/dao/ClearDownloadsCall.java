/*
 * Runs the statement supplied by MovieMetadataDaoImpl.access$getClearAllStatement$p inside a
 * database transaction and returns kotlin.Unit.INSTANCE.
 */
package com.telvivik.player.data.local.dao;

import java.util.concurrent.Callable;

public final class ClearDownloadsCall implements Callable {
   final MovieMetadataDaoImpl this$0;

   @Override
   public final Object call() {
      // Acquired before the try so the outer finally always has this statement to hand back
      // through release.
      androidx.sqlite.db.SupportSQLiteStatement _stmt = MovieMetadataDaoImpl.access$getClearAllStatement$p(this.this$0).acquire();

      kotlin.Unit result;
      try {
         MovieMetadataDaoImpl.access$get__db$p(this.this$0).beginTransaction();

         try {
            _stmt.executeUpdateDelete();
            // Without this mark, endTransaction below rolls the update back instead of committing
            // it.
            MovieMetadataDaoImpl.access$get__db$p(this.this$0).setTransactionSuccessful();
            result = kotlin.Unit.INSTANCE;
         } finally {
            MovieMetadataDaoImpl.access$get__db$p(this.this$0).endTransaction();
         }

         return result;
      } finally {
         MovieMetadataDaoImpl.access$getClearAllStatement$p(this.this$0).release(_stmt);
      }
   }

   public ClearDownloadsCall(MovieMetadataDaoImpl dao) {
      this.this$0 = dao;
   }
}
