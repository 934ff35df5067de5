/*
 * Carries a long slot, an object slot, a label and a result for DownloadManager.cancel. t() stores
 * the value given, sets label's top bit and re-enters cancel with 0L and itself.
 */
package com.telvivik.player.data.download;

public final class DownloadSizeContinuation extends c4.c_2 {
   long J$0;
   Object L$0;
   int label;
   Object result;
   final DownloadManager this$0;

   public DownloadSizeContinuation(DownloadManager manager, c4.c_2 continuation) {
      super(continuation);
      this.this$0 = manager;
   }

   @Override
   public final Object t(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.this$0.cancel(0L, this);
   }
}
