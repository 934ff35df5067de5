/*
 * A JUnit run listener whose callbacks record which test is running and since when, while a daemon
 * thread wakes every ten seconds to read those values. Once a test has run past four minutes, the
 * thread prints one stack dump of all threads to stderr. Past thirty minutes it prints another
 * dump and halts the JVM with status 3. The callbacks and the thread share only the three volatile
 * fields.
 */
package testsupport;

import java.util.Map;
import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

/**
 * Surefire listener (see pom.xml): when one test runs for minutes, prints every thread's stack so
 * that a hang shows where it is; a test still stuck after half an hour ends the test JVM, so the
 * build fails instead of running into the CI's time limit.
 */
@RunListener.ThreadSafe
public class HangWatchdog extends RunListener {
    private static final long DUMP_AFTER_MS = 240_000L;
    private static final long HALT_AFTER_MS = 1_800_000L;
    /**
     * Null between tests, and the watcher skips those rounds. The watcher reads it once per round
     * into a local, so a test that ends mid-check can't make it null under the dump.
     */
    private volatile Description current;
    private volatile long startedAt;
    private volatile boolean dumped;

    public HangWatchdog() {
        Thread watcher = new Thread(this::watch, "hang-watchdog");
        watcher.setDaemon(true);
        watcher.start();
    }

    @Override public void testStarted(Description description) {
        startedAt = System.currentTimeMillis();
        // Reset before current is published, so a watcher that sees the new test also sees its
        // cleared flag and its fresh start time.
        dumped = false;
        current = description;
    }

    @Override public void testFinished(Description description) { current = null; }

    private void watch() {
        while (true) {
            // An interrupt ends the watcher for good, and nothing starts it again.
            try { Thread.sleep(10_000L); } catch (InterruptedException e) { return; }
            Description test = current;
            if (test == null) continue;
            long running = System.currentTimeMillis() - startedAt;
            if (running > DUMP_AFTER_MS && !dumped) { dumped = true; dump(test, running); }
            if (running > HALT_AFTER_MS) {
                dump(test, running);
                System.err.println("HANG: ending the test JVM");
                System.err.flush();
                // halt skips shutdown hooks, so a hook blocked behind the same hang can't hold the
                // exit back.
                Runtime.getRuntime().halt(3);
            }
        }
    }

    private static void dump(Description test, long running) {
        StringBuilder out = new StringBuilder("HANG: " + test.getDisplayName() + " running for " + running / 1000 + " s\n");
        for (Map.Entry<Thread, StackTraceElement[]> e : Thread.getAllStackTraces().entrySet()) {
            out.append("Thread \"").append(e.getKey().getName()).append("\" ").append(e.getKey().getState()).append('\n');
            for (StackTraceElement frame : e.getValue()) out.append("    at ").append(frame).append('\n');
        }
        System.err.print(out);
        System.err.flush();
    }
}
