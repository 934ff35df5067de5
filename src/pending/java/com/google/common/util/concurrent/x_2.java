/*
 * Runnable whose work depends on the mode passed in: mode 0 returns at once, and any other value
 * loads EmojiCompat when it is configured.
 */
package com.google.common.util.concurrent;

import android.os.Trace;

import emoji.EmojiCompat;
import tracing.TraceCompat;

public final class x_2 implements Runnable {
    public final int d;

    public x_2(int mode) {
        d = mode;
    }

    private final void a() {
    }

    @Override
    public final void run() {
        switch (d) {
            case 0:
                return;
            default:
                // Loads EmojiCompat inside a trace section.
                try {
                    int traceState = TraceCompat.a;
                    // On failure the catch ends the section before rethrowing; on success it is
                    // ended after the try, so each run closes exactly one section.
                    Trace.beginSection("EmojiCompat.EmojiCompatInitializer.run");
                    if (EmojiCompat.isConfigured()) {
                        EmojiCompat.get().load();
                    }
                } catch (Throwable e) {
                    int traceState = TraceCompat.a;
                    Trace.endSection();
                    throw e;
                }
                Trace.endSection();
                return;
        }
    }
}
