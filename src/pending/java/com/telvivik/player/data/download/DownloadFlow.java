/*
 * c() collects the upstream H3.t_2 value through a ListToSetCollector that wraps the downstream
 * collector. It returns the COROUTINE_SUSPENDED marker unchanged, and W3.B_2.a in every other
 * case.
 */
package com.telvivik.player.data.download;

public final class DownloadFlow implements y4.h_2 {
   final y4.h_2 $this_unsafeTransform$inlined;

   public DownloadFlow(H3.t_2 upstream) {
      this.$this_unsafeTransform$inlined = upstream;
   }

   @Override
   public final Object c(y4.i_2 collector, a4.d_2 continuation) {
      Object result = this.$this_unsafeTransform$inlined.c(new ListToSetCollector(collector), continuation);
      return result == b4.a_2.COROUTINE_SUSPENDED ? result : W3.B_2.a;
   }
}
