/*
 * Carries only a label and a result for DownloadManager.getStorageLimitBytes. t() stores the value
 * given, sets label's top bit and re-enters getStorageLimitBytes with itself.
 */
package com.telvivik.player.data.download;

public final class DownloadSyncContinuation extends c4.c_2 {
   int label;
   Object result;
   final DownloadManager this$0;

   public DownloadSyncContinuation(DownloadManager manager, c4.c_2 continuation) {
      super(continuation);
      this.this$0 = manager;
   }

   @Override
   public final Object t(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.this$0.getStorageLimitBytes(this);
   }
}
