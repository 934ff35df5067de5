/*
 * A Flow that, when collected, collects its upstream flow through a DownloadStatsCollector built
 * from the downstream collector and the DownloadManager.
 */
package com.telvivik.player.data.download;

import kotlinx.coroutines.flow.Flow;

public final class ProgressFlow implements Flow {
   final Flow $this_unsafeTransform$inlined;
   final DownloadManager this$0;

   public ProgressFlow(Flow upstream, DownloadManager manager) {
      this.$this_unsafeTransform$inlined = upstream;
      this.this$0 = manager;
   }

   @Override
   public final Object collect(kotlinx.coroutines.flow.FlowCollector collector, kotlin.coroutines.Continuation continuation) {
      Object result = this.$this_unsafeTransform$inlined.collect(new DownloadStatsCollector(collector, this.this$0), continuation);
      // Returning the COROUTINE_SUSPENDED marker as is lets the caller suspend as well. Any other
      // outcome means collection has finished, and Unit is returned.
      return result == kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : kotlin.Unit.INSTANCE;
   }
}
