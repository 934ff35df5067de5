/*
 * m() casts each value to Boolean. When it is true, m() calls DownloadManager.requeueNetworkPaused
 * with the manager and the caller's continuation, and returns the suspension marker if that call
 * suspends. In every other case, including false, it returns W3.B_2.a.
 */
package com.telvivik.player.data.download;

public final class DownloadStateCollector implements y4.i_2 {
   final DownloadManager this$0;

   public DownloadStateCollector(DownloadManager manager) {
      this.this$0 = manager;
   }

   @Override
   public final Object m(Object value, a4.d_2 continuation) {
      boolean shouldRequeue = (Boolean)value;
      Object obj = W3.B_2.a;
      if (shouldRequeue) {
         Object requeued = DownloadManager.requeueNetworkPaused(this.this$0, continuation);
         if (requeued == b4.a_2.COROUTINE_SUSPENDED) {
            obj = requeued;
         }
      }
      return obj;
   }
}
