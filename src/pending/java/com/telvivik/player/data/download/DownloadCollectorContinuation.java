/*
 * Carries an object slot, a label and a result for ListToSetCollector.m. t() records the value
 * passed in, sets label's top bit and calls m with null and itself.
 */
package com.telvivik.player.data.download;

public final class DownloadCollectorContinuation extends c4.c_2 {
   Object L$0;
   int label;
   Object result;
   final ListToSetCollector this$0;

   public DownloadCollectorContinuation(ListToSetCollector collector, a4.d_2 continuation) {
      super(continuation);
      this.this$0 = collector;
   }

   @Override
   public final Object t(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.this$0.m(null, this);
   }
}
