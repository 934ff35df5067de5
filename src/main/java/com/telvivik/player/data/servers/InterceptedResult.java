/*
 * Immutable ProbeResult that wraps an integer code. It is a separate type from
 * ReachableProbeResult, and its equality and hash come from the code alone.
 */
package com.telvivik.player.data.servers;

public final class InterceptedResult implements ProbeResult {
   private final int code;

   public InterceptedResult(int code) {
      this.code = code;
   }

   public final int getCode() {
      return this.code;
   }

   @Override
   public final boolean equals(Object o) {
      if (this == o) {
         return true;
      } else if (!(o instanceof InterceptedResult)) {
         return false;
      } else {
         // The instanceof check before this cast makes a null or unrelated argument return false
         // instead of throwing.
         InterceptedResult other = (InterceptedResult)o;
         int mine = this.code;
         int theirs = other.code;
         return mine == theirs;
      }
   }

   @Override
   public final int hashCode() {
      return this.code;
   }

   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder();
      // For example, a code of 302 renders as Intercepted(code=302).
      builder.append("Intercepted(code=");
      builder.append(this.code);
      builder.append(')');
      return builder.toString();
   }
}
