/*
 * Builds a table that maps each DownloadState ordinal to a case number from 1 to 5, so a state can
 * be switched on as an int. Each store sits in its own try block, so a constant missing at run
 * time leaves its slot at 0 instead of failing the class load.
 */
package com.telvivik.player.data.download;

public abstract class DownloadStateMapping {
   public static final int[] $EnumSwitchMapping$0;

   static {
      // The table is sized from values() at run time, so any constant that gets no case keeps the
      // default 0.
      int[] mapping = new int[DownloadState.values().length];
      try {
         mapping[DownloadState.DONE.ordinal()] = 1;
      } catch (NoSuchFieldError e) {
      }
      try {
         mapping[DownloadState.PAUSED.ordinal()] = 2;
      } catch (NoSuchFieldError e) {
      }
      try {
         mapping[DownloadState.CANCELLED.ordinal()] = 3;
      } catch (NoSuchFieldError e) {
      }
      try {
         mapping[DownloadState.FAILED.ordinal()] = 4;
      } catch (NoSuchFieldError e) {
      }
      try {
         mapping[DownloadState.NETWORK.ordinal()] = 5;
      } catch (NoSuchFieldError e) {
      }
      $EnumSwitchMapping$0 = mapping;
   }
}
