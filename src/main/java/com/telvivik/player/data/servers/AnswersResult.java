/*
 * Immutable ProbeResult that carries a latency in milliseconds. equals compares only that number
 * and hashCode returns it, so two results with the same latency are interchangeable as map or set
 * keys.
 */
package com.telvivik.player.data.servers;

public final class AnswersResult implements ProbeResult {
   private final int latencyMs;

   public AnswersResult(int latencyMs) {
      this.latencyMs = latencyMs;
   }

   public final int getLatencyMs() {
      return this.latencyMs;
   }

   @Override
   public final boolean equals(Object o) {
      if (this == o) {
         return true;
      } else if (!(o instanceof AnswersResult)) {
         return false;
      } else {
         AnswersResult other = (AnswersResult)o;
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
      builder.append("Answers(latencyMs=");
      builder.append(this.latencyMs);
      // For a latency of 42 the string is Answers(latencyMs=42).
      builder.append(')');
      return builder.toString();
   }
}
