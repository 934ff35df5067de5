/*
 * Immutable ProbeResult that holds an integer code. Equality and hashing use the code alone, so
 * two refusals with the same code are equal and share a hash.
 */
package com.telvivik.player.data.servers;

public final class RefusedResult implements ProbeResult {
   private final int code;

   public RefusedResult(int code) {
      this.code = code;
   }

   public final int getCode() {
      return this.code;
   }

   @Override
   public final boolean equals(Object o) {
      if (this == o) {
         return true;
      } else if (!(o instanceof RefusedResult)) {
         return false;
      } else {
         RefusedResult other = (RefusedResult)o;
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
      // A code of 403 produces Refused(code=403).
      builder.append("Refused(code=");
      builder.append(this.code);
      builder.append(')');
      return builder.toString();
   }
}
