package com.telvivik.player.data.download;

/**
 * Final or held states a download can be in.
 */
public enum DownloadState {
   DONE,
   PAUSED,
   CANCELLED,
   FAILED,
   NETWORK;

   /**
    * Entry list built from values(), in declaration order.
    */
   private static final d4.a_2 $ENTRIES = new d4.b_2(values());
}
