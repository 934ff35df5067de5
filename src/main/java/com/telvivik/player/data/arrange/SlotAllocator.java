/*
 * Hands out increasing long ids, either from one plain counter or, when blocks is set, from
 * per-folder ranges. The slot map and next-index map persist across calls, so the ids depend on
 * the order in which folders are first requested.
 */
package com.telvivik.player.data.arrange;

import java.util.HashMap;
import java.util.Map;

public final class SlotAllocator {
   public static final int $stable = 8;
   private long plain;
   private final boolean blocks;
   private final HashMap<String, Long> slots;
   private final HashMap<String, Long> next;

   public SlotAllocator(boolean blocks) {
      this.blocks = blocks;
      HashMap slotMap = new HashMap();
      this.slots = slotMap;
      HashMap nextMap = new HashMap();
      this.next = nextMap;
   }

   public final boolean getBlocks() {
      return this.blocks;
   }

   // Without blocks a plain counter is used; otherwise each folder gets its own
   // block of BLOCK ids, starting at its GAP-spaced slot.
   public final long allocate(String folder) {
      if (!this.blocks) {
         long previous = this.plain;
         this.plain = previous + 1;
         return previous;
      }
      // A null folder shares the empty-string folder's slot and counter.
      if (folder == null) folder = "";
      Map slotMap = (Map) this.slots;
      Object folderSlot = slotMap.get(folder);
      if (folderSlot == null) {
         // The first folder ever requested gets slot GAP, the second 2 * GAP, and so on, by order
         // of first request.
         folderSlot = (this.slots.size() + 1L) * ArrangeConstants.GAP;
         slotMap.put(folder, folderSlot);
      }

      long firstValue = ((Number) folderSlot).longValue();
      Long stored = (Long) this.next.get(folder);
      long index = stored != null ? stored.longValue() : 0L;
      this.next.put(folder, index + 1L);
      // Example: the first folder has slot 4096, so its third call returns 4096 * BLOCK + 2.
      // Neighbouring folders' ranges start GAP * BLOCK apart, so their ids cannot collide while a
      // folder takes fewer than that many.
      return firstValue * ArrangeConstants.BLOCK + index;
   }
}
