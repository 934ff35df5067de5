/*
 * Orders c3.w_2 servers by the Integer key that ServerManager.sortKey returns for each, and lets
 * P.I_2.k compare the two keys.
 */
package com.telvivik.player.data.servers;

import java.util.Comparator;

public final class LatencyComparator implements Comparator {
   final ServerManager this$0;
   /**
    * Captured once at construction, so every comparison across an entire sort uses the same
    * timestamp, even if the sort runs for a while.
    */
   final long $nowMs$inlined;

   public LatencyComparator(ServerManager owner, long nowMs) {
      this.this$0 = owner;
      this.$nowMs$inlined = nowMs;
   }

   // Orders servers by their sort key, evaluated at the same moment for both.
   @Override
   public final int compare(Object first, Object second) {
      c3.w_2 server = (c3.w_2)first;
      Integer firstKey = ServerManager.sortKey(this.this$0, server, this.$nowMs$inlined);
      server = (c3.w_2)second;
      return P.I_2.k(firstKey, ServerManager.sortKey(this.this$0, server, this.$nowMs$inlined));
   }
}
