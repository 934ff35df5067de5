/*
 * m() casts each value to String and stores it through CrashReporter.setCurrentScreen. A null
 * value stores the screen the reporter already had, so the screen is left as it was. It always
 * returns B_2.a.
 */
package com.telvivik.player.data.crash;

import W3.B_2;

public final class CrashDedupeCollector implements y4.i_2 {
   final CrashReporter this$0;

   public CrashDedupeCollector(CrashReporter reporter) {
      this.this$0 = reporter;
   }

   @Override
   public final Object m(Object o, a4.d_2 continuation) {
      String value = (String)o;
      CrashReporter reporter = this.this$0;
      CrashReporter.setCurrentScreen(reporter, value != null ? value : CrashReporter.getCurrentScreen(reporter));
      return B_2.a;
   }
}
