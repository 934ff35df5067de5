/*
 * Holds the spacing constants used for slots: GAP separates consecutive slots, and BLOCK is the
 * multiplier that turns a slot into a range of ids.
 */
package com.telvivik.player.data.arrange;

public final class ArrangeConstants {
   public static final int $stable = 0;
   public static final long BLOCK = 16777216L;
   public static final long GAP = 4096L;
   public static final ArrangeConstants INSTANCE = new ArrangeConstants();
}
