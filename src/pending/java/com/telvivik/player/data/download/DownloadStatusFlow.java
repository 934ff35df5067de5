/*
 * c() hands the upstream m0_2 value a FilteringFlowCollector that wraps the downstream collector.
 * It passes the COROUTINE_SUSPENDED marker through unchanged and otherwise returns W3.B_2.a.
 */
package com.telvivik.player.data.download;

import y4.m0_2;

public final class DownloadStatusFlow implements y4.h_2 {
   final y4.h_2 $this_unsafeTransform$inlined;

   public DownloadStatusFlow(m0_2 upstream) {
      this.$this_unsafeTransform$inlined = upstream;
   }

   @Override
   public final Object c(y4.i_2 collector, a4.d_2 continuation) {
      Object result = this.$this_unsafeTransform$inlined.c(new FilteringFlowCollector(collector), continuation);
      return result == b4.a_2.COROUTINE_SUSPENDED ? result : W3.B_2.a;
   }
}
