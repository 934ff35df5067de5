/*
 * Immutable ProbeResult that keeps an integer code. equals checks only that code and hashCode
 * returns it unchanged, so results with matching codes behave as one key.
 */
package com.telvivik.player.data.servers;

public final class ServerErrorResult implements ProbeResult {
   private final int code;

   public ServerErrorResult(int code) {
      this.code = code;
   }

   public final int getCode() {
      return this.code;
   }

   @Override
   public final boolean equals(Object o) {
      if (this == o) {
         return true;
      } else if (!(o instanceof ServerErrorResult)) {
         return false;
      } else {
         ServerErrorResult other = (ServerErrorResult)o;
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
      // Code 500 renders as ServerError(code=500).
      builder.append("ServerError(code=");
      builder.append(this.code);
      builder.append(')');
      return builder.toString();
   }
}
