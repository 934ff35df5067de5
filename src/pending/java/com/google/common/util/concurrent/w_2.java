/*
 * Pairs a task with an owner-thread record. toString reports the held task, run does nothing, and
 * the static a records which thread owns the blocker.
 */
package com.google.common.util.concurrent;

import java.util.concurrent.locks.AbstractOwnableSynchronizer;

public final class w_2 extends AbstractOwnableSynchronizer implements Runnable {
    public final G_2 d;

    public w_2(G_2 task) {
        this.d = task;
    }

    // Records the thread that currently owns this blocker.
    public static void a(w_2 blocker, Thread thread) {
        blocker.setExclusiveOwnerThread(thread);
    }

    @Override
    public final String toString() {
        return d.toString();
    }

    @Override
    public final void run() {
    }
}
