/*
 * a() returns one of two crash-related values, chosen by caseIndex. A single class serves both,
 * and the choice is fixed at construction because caseIndex is final.
 */
package com.telvivik.player.data.crash;

import java.io.File;

public final class CrashFileSupplier implements j4.a_2 {
   // 0 supplies the crash directory, anything else the dedupe file
   public final int caseIndex;
   public final CrashReporter receiver;

   public CrashFileSupplier(CrashReporter receiver, int caseIndex) {
      this.caseIndex = caseIndex;
      this.receiver = receiver;
   }

   @Override
   public final Object a() {
      switch (this.caseIndex) {
         case 0:
            return CrashReporter.ensureCrashDir(this.receiver);
         default:
            // Only the path is built here; the file itself is not created.
            return new File(this.receiver.getCrashDir(), "dedupe.txt");
      }
   }
}
