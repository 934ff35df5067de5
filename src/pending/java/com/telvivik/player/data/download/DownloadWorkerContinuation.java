/*
 * Carries an object slot, a label and a result for DownloadWorker.doWork. t() records the value
 * passed in, sets label's top bit and re-enters doWork with itself.
 */
package com.telvivik.player.data.download;

public final class DownloadWorkerContinuation extends c4.c_2 {
   Object L$0;
   int label;
   Object result;
   final DownloadWorker this$0;

   public DownloadWorkerContinuation(DownloadWorker worker, c4.c_2 continuation) {
      super(continuation);
      this.this$0 = worker;
   }

   @Override
   public final Object t(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.this$0.doWork(this);
   }
}
