/*
 * Carries three object slots, a label and a result for the static
 * DownloadManager.requeueNetworkPaused. t() records the value it receives, sets label's top bit
 * and calls requeueNetworkPaused with the manager and itself.
 */
package com.telvivik.player.data.download;

public final class DownloadStartContinuation extends c4.c_2 {
   Object L$0;
   Object L$1;
   Object L$2;
   int label;
   Object result;
   final DownloadManager this$0;

   public DownloadStartContinuation(DownloadManager manager, a4.d_2 continuation) {
      super(continuation);
      this.this$0 = manager;
   }

   @Override
   public final Object t(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return DownloadManager.requeueNetworkPaused(this.this$0, this);
   }
}
