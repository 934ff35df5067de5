/*
 * c wraps the downstream collector in a ChannelKeyMapper and passes it, with the completion, to
 * the upstream c. COROUTINE_SUSPENDED is returned as is, and any other outcome is replaced by
 * W3.B_2.a.
 */
package com.telvivik.player.data.repository;

public final class StoreCollector implements y4.h_2 {
   final y4.h_2 $this_unsafeTransform$inlined;

   public StoreCollector(H3.t_2 upstream) {
      this.$this_unsafeTransform$inlined = upstream;
   }

   @Override
   public final Object c(y4.i_2 collector, a4.d_2 completion) {
      Object outcome = this.$this_unsafeTransform$inlined.c(new ChannelKeyMapper(collector), completion);
      return outcome == b4.a_2.COROUTINE_SUSPENDED ? outcome : W3.B_2.a;
   }
}
