package com.telvivik.player.data.repository;

import app.lambda.c_2;

/**
 * Resumption frame for RecordingMapper.emit; L$0 keeps one value across a suspension.
 */
public final class StoreSyncContinuation extends c_2 {
   Object L$0;
   int label;
   Object result;
   final RecordingMapper this$0;

   public StoreSyncContinuation(RecordingMapper owner, a4.d_2 completion) {
      super(completion);
      this.this$0 = owner;
   }

   @Override
   public final Object t(Object result) {
      this.result = result;
      // Sign bit marks a resume so emit continues from label rather than restarting.
      this.label |= Integer.MIN_VALUE;
      return this.this$0.emit(null, this);
   }
}
