/*
 * Carries an int slot, four object slots, a label and a result for DownloadManager.enqueueAll. t()
 * records the incoming value, sets label's top bit and calls enqueueAll with three nulls and
 * itself.
 */
package com.telvivik.player.data.download;

public final class DownloadSegmentContinuation extends c4.c_2 {
   int I$0;
   Object L$0;
   Object L$1;
   Object L$2;
   Object L$3;
   int label;
   Object result;
   final DownloadManager this$0;

   public DownloadSegmentContinuation(DownloadManager manager, c4.c_2 continuation) {
      super(continuation);
      this.this$0 = manager;
   }

   @Override
   public final Object t(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.this$0.enqueueAll(null, null, null, this);
   }
}
