/*
 * Resume frame for PlaylistRepository.refreshPlaylist, whose L$0 holds one value across a
 * suspension. t stores the result, sets label's sign bit to mark a resume, and re-enters
 * refreshPlaylist with this frame.
 */
package com.telvivik.player.data.repository;

import app.lambda.c_2;

public final class TimedTickContinuation extends c_2 {
   Object L$0;
   int label;
   Object result;
   final PlaylistRepository this$0;

   public TimedTickContinuation(PlaylistRepository owner, c_2 completion) {
      super(completion);
      this.this$0 = owner;
   }

   @Override
   public final Object t(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.this$0.refreshPlaylist(0L, this);
   }
}
