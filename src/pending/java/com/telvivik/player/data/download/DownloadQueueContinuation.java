/*
 * Carries an int slot, three object slots, a label and a result for DownloadManager.runWorker. t()
 * stores the incoming value, sets label's top bit and re-enters runWorker with null and itself.
 */
package com.telvivik.player.data.download;

public final class DownloadQueueContinuation extends c4.c_2 {
   int I$0;
   Object L$0;
   Object L$1;
   Object L$2;
   int label;
   Object result;
   final DownloadManager this$0;

   public DownloadQueueContinuation(DownloadManager manager, c4.c_2 continuation) {
      super(continuation);
      this.this$0 = manager;
   }

   @Override
   public final Object t(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.this$0.runWorker(null, this);
   }
}
