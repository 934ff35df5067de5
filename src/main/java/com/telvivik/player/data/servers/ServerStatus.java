/*
 * Three states, OK, BLOCKED and UNKNOWN, whose entries are cached once through Kotlin's
 * enumEntries.
 */
package com.telvivik.player.data.servers;

public enum ServerStatus {
   OK,
   BLOCKED,
   UNKNOWN;

   private static final kotlin.enums.EnumEntries $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());
}
