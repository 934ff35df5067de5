/*
 * Carries an object slot, a label and a result for the static DownloadManager.scheduleRetry. t()
 * stores the value passed in, sets label's top bit and calls scheduleRetry with the manager, null,
 * 0L, 0 and itself.
 */
package com.telvivik.player.data.download;

public final class DownloadSpaceContinuation extends c4.c_2 {
   Object L$0;
   int label;
   Object result;
   final DownloadManager this$0;

   public DownloadSpaceContinuation(DownloadManager manager, c4.c_2 continuation) {
      super(continuation);
      this.this$0 = manager;
   }

   @Override
   public final Object t(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return DownloadManager.scheduleRetry(this.this$0, null, 0L, 0, this);
   }
}
