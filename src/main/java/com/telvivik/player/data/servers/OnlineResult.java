/*
 * Immutable ReachableProbeResult that carries a latency in milliseconds. equals looks only at the
 * latency and hashCode returns it, so equal latencies give equal, identically hashed results.
 */
package com.telvivik.player.data.servers;

public final class OnlineResult implements ReachableProbeResult {
   private final int latencyMs;

   public OnlineResult(int latencyMs) {
      this.latencyMs = latencyMs;
   }

   public final int getLatencyMs() {
      return this.latencyMs;
   }

   @Override
   public final boolean equals(Object o) {
      if (this == o) {
         return true;
      } else if (!(o instanceof OnlineResult)) {
         return false;
      } else {
         OnlineResult other = (OnlineResult)o;
         int mine = this.latencyMs;
         int theirs = other.latencyMs;
         return mine == theirs;
      }
   }

   @Override
   public final int hashCode() {
      return this.latencyMs;
   }

   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder();
      // A latency of 120 prints as Online(latencyMs=120).
      builder.append("Online(latencyMs=");
      builder.append(this.latencyMs);
      builder.append(')');
      return builder.toString();
   }
}
