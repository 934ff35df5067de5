package com.telvivik.player.data.servers;

/**
 * Overall reachability state of a server; UNKNOWN covers the time before any verdict.
 */
public enum ServerStatus {
   OK,
   BLOCKED,
   UNKNOWN;

   private static final d4.a_2 $ENTRIES = new d4.b_2(values());
}
