/*
 * An uncaught-exception handler that first passes the error to a CrashReporter and then hands the
 * same thread and error to the handler given as previousHandler. A report that throws cannot stop
 * that second step.
 */
package com.telvivik.player.data.crash;

public final class CrashReportingHandler implements Thread.UncaughtExceptionHandler {
   public final CrashReporter reporter;
   public final Thread.UncaughtExceptionHandler previousHandler;

   public CrashReportingHandler(CrashReporter reporter, Thread.UncaughtExceptionHandler previousHandler) {
      this.reporter = reporter;
      this.previousHandler = previousHandler;
   }

   @Override
   public final void uncaughtException(Thread thread, Throwable error) {
      try {
         this.reporter.reportCrash(error);
      } catch (Throwable ignored) {
         // a failing report must not keep the previous handler from running
      }

      // When no previous handler was given, the chain ends here and nothing else runs for the
      // error.
      Thread.UncaughtExceptionHandler previous = this.previousHandler;
      if (previous != null) {
         previous.uncaughtException(thread, error);
      }

   }
}
