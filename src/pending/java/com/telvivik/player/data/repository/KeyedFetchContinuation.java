/*
 * Resume frame for PlaylistRepository.renamePlaylist. L$0 and L$1 keep two object values across a
 * suspension. t saves the result, sets label's sign bit and re-enters renamePlaylist with this
 * frame.
 */
package com.telvivik.player.data.repository;

import app.lambda.c_2;

public final class KeyedFetchContinuation extends c_2 {
   Object L$0;
   Object L$1;
   int label;
   Object result;
   final PlaylistRepository this$0;

   public KeyedFetchContinuation(PlaylistRepository owner, c_2 completion) {
      super(completion);
      this.this$0 = owner;
   }

   @Override
   public final Object t(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.this$0.renamePlaylist(0L, this, null);
   }
}
