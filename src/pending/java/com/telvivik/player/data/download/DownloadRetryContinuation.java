/*
 * Carries two object slots, a label and a result for DownloadManager.pauseOnNetworkLoss. t()
 * stores the value it receives, sets label's top bit and calls pauseOnNetworkLoss with null and
 * itself.
 */
package com.telvivik.player.data.download;

public final class DownloadRetryContinuation extends c4.c_2 {
   Object L$0;
   Object L$1;
   int label;
   Object result;
   final DownloadManager this$0;

   public DownloadRetryContinuation(DownloadManager manager, c4.c_2 continuation) {
      super(continuation);
      this.this$0 = manager;
   }

   @Override
   public final Object t(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.this$0.pauseOnNetworkLoss(null, this);
   }
}
