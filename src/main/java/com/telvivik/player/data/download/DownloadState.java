/*
 * Lists five download states. $ENTRIES holds them as Kotlin EnumEntries, in declaration order.
 */
package com.telvivik.player.data.download;

public enum DownloadState {
   DONE,
   PAUSED,
   CANCELLED,
   FAILED,
   NETWORK;

   private static final kotlin.enums.EnumEntries $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());
}
