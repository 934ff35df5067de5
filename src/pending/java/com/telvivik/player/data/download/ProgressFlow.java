package com.telvivik.player.data.download;

import I1.U0_2;

/**
 * Flow that passes each upstream value through DownloadStatsCollector, which has access to the
 * manager.
 */
public final class ProgressFlow implements y4.h_2 {
   final y4.h_2 $this_unsafeTransform$inlined;
   final DownloadManager this$0;

   public ProgressFlow(U0_2 upstream, DownloadManager manager) {
      this.$this_unsafeTransform$inlined = upstream;
      this.this$0 = manager;
   }

   @Override
   public final Object c(y4.i_2 collector, a4.d_2 continuation) {
      Object result = this.$this_unsafeTransform$inlined.c(new DownloadStatsCollector(collector, this.this$0), continuation);
      // A suspended marker is passed up unchanged; otherwise the flow returns unit.
      return result == b4.a_2.COROUTINE_SUSPENDED ? result : W3.B_2.a;
   }
}
