/*
 * Holds an immutable pair of a playlist id and a count. Equality, hashing and the text form are
 * all based on both fields.
 */
package com.telvivik.player.data.local.dao;

public final class PlaylistRuleCount {
   public static final int $stable = 0;
   private final int count;
   private final long playlistId;

   public PlaylistRuleCount(long playlistId, int count) {
      this.playlistId = playlistId;
      this.count = count;
   }

   public final int getCount() {
      return this.count;
   }

   public final long getPlaylistId() {
      return this.playlistId;
   }

   @Override
   public final int hashCode() {
      // Combines both fields with the usual factor of 31. For playlistId 2 and count 5, the hash
      // is 2 * 31 + 5 = 67.
      return Long.hashCode(this.playlistId) * 31 + Integer.hashCode(this.count);
   }

   @Override
   public final boolean equals(Object other) {
      // The same reference counts as equal at once; otherwise both fields must match.
      if (this != other) {
         if (!(other instanceof PlaylistRuleCount)) {
            return false;
         }

         PlaylistRuleCount that = (PlaylistRuleCount)other;
         if (this.playlistId != that.playlistId) {
            return false;
         }

         if (this.count != that.count) {
            return false;
         }
      }

      return true;
   }

   @Override
   public final String toString() {
      return "PlaylistRuleCount(playlistId=" + this.playlistId + ", count=" + this.count + ")";
   }
}
