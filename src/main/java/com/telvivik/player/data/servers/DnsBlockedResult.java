/*
 * Stateless ProbeResult shared through INSTANCE. Any two DnsBlockedResult objects are equal and
 * return the same constant hash, so identity never affects comparisons.
 */
package com.telvivik.player.data.servers;

public final class DnsBlockedResult implements ProbeResult {
   public static final DnsBlockedResult INSTANCE = new DnsBlockedResult();

   @Override
   public final boolean equals(Object o) {
      if (this == o) {
         return true;
      } else {
         return o instanceof DnsBlockedResult;
      }
   }

   @Override
   public final int hashCode() {
      return 1856064337;
   }

   @Override
   public final String toString() {
      return "DnsBlocked";
   }
}
