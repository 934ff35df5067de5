/*
 * Carries two object slots, a label and a result for DownloadManager.cancelAll. t() stores the
 * value it receives, sets label's top bit and calls cancelAll with itself.
 */
package com.telvivik.player.data.download;

public final class DownloadUpdateContinuation extends c4.c_2 {
   Object L$0;
   Object L$1;
   int label;
   Object result;
   final DownloadManager this$0;

   public DownloadUpdateContinuation(DownloadManager manager, c4.c_2 continuation) {
      super(continuation);
      this.this$0 = manager;
   }

   @Override
   public final Object t(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.this$0.cancelAll(this);
   }
}
