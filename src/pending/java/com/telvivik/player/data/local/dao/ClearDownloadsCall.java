package com.telvivik.player.data.local.dao;

import java.util.concurrent.Callable;

/**
 * Runs the holder's clear-all statement inside its own transaction and always returns the
 * statement to its holder afterwards.
 */
public final class ClearDownloadsCall implements Callable {
   final MovieMetadataDaoImpl this$0;

   @Override
   public final Object call() {
      S1.i_2 _stmt = MovieMetadataDaoImpl.access$getClearAllStatement$p(this.this$0).a();

      W3.B_2 result;
      try {
         // x runs only after f succeeds, so a failing delete is ended by r without a commit and
         // leaves the rows in place.
         MovieMetadataDaoImpl.access$get__db$p(this.this$0).c();

         try {
            _stmt.f();
            MovieMetadataDaoImpl.access$get__db$p(this.this$0).x();
            result = W3.B_2.a;
         } finally {
            MovieMetadataDaoImpl.access$get__db$p(this.this$0).r();
         }

         return result;
      } finally {
         MovieMetadataDaoImpl.access$getClearAllStatement$p(this.this$0).d(_stmt);
      }
   }

   public ClearDownloadsCall(MovieMetadataDaoImpl dao) {
      this.this$0 = dao;
   }
}
