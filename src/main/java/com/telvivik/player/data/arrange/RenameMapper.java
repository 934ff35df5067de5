/*
 * Function that replaces a name with its mapped value when the mapping has one.
 */
package com.telvivik.player.data.arrange;

import kotlin.jvm.functions.Function1;
import java.util.LinkedHashMap;

public final class RenameMapper implements Function1 {
   public final int mode;
   public final LinkedHashMap mapping;

   public RenameMapper(LinkedHashMap mapping, int mode) {

      this.mode = mode;
      this.mapping = mapping;
   }

   @Override
   public final Object invoke(Object value) {

      // Every mode branch does the same lookup. A mapped value replaces the input, and an unmapped
      // name, or one mapped to null, passes through unchanged. Example: with {a → b}, a becomes b
      // and c stays c.
      switch (mode) {
         case 0:
            String old = (String) value;
            String newName = (String) mapping.get(old);
            return newName != null ? newName : old;

         case 1:
            String old1 = (String) value;
            String newName1 = (String) mapping.get(old1);

            return newName1 != null ? newName1 : old1;

         default:
            String old2 = (String) value;
            String newName2 = (String) mapping.get(old2);

            return newName2 != null ? newName2 : old2;
      }
   }
}
