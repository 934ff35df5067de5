/*
 * Carries an object slot, a label and a result for DownloadManager.getEpisodeDownloads. t()
 * records the incoming value, sets label's top bit and calls getEpisodeDownloads with null and
 * itself.
 */
package com.telvivik.player.data.download;

public final class DownloadCancelContinuation extends c4.c_2 {
   Object L$0;
   int label;
   Object result;
   final DownloadManager this$0;

   public DownloadCancelContinuation(DownloadManager manager, c4.c_2 continuation) {
      super(continuation);
      this.this$0 = manager;
   }

   @Override
   public final Object t(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.this$0.getEpisodeDownloads(null, this);
   }
}
