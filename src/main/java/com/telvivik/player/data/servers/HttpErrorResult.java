/*
 * Immutable ReachableProbeResult that holds an integer code. equals compares only that code and
 * hashCode returns it, so results with the same code are equal and share a hash.
 */
package com.telvivik.player.data.servers;

public final class HttpErrorResult implements ReachableProbeResult {
   private final int code;

   public HttpErrorResult(int code) {
      this.code = code;
   }

   public final int getCode() {
      return this.code;
   }

   @Override
   public final boolean equals(Object o) {
      if (this == o) {
         return true;
      } else if (!(o instanceof HttpErrorResult)) {
         return false;
      } else {
         HttpErrorResult other = (HttpErrorResult)o;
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
      // With code 503, toString yields HttpError(code=503).
      builder.append("HttpError(code=");
      builder.append(this.code);
      builder.append(')');
      return builder.toString();
   }
}
