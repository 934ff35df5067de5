/*
 * Keeps at most one L in pendingJob, built from scope, action, a boolean and this controller; c
 * forwards its argument to that L, while d, b and a call d() on it or replace it.
 */
package app.sync;

import I.L;

import c.s_2;

public final class BackCallbackController extends s_2 {
    public L pendingJob;
    public A4.c_2 scope;
    public j4.e_2 action;

    @Override
    public final void c(c.b_2 progress) {
        L activeJob = this.pendingJob;
        if (activeJob != null) {
            ((x4.g_2) activeJob.c).l(progress);
        }
    }

    @Override
    public final void d() {
        L activeJob = this.pendingJob;
        if (activeJob != null) {
            activeJob.d();
        }
        // A new L, built with true, replaces the one just handled only while the inherited flag a
        // is set.
        if (this.a) {
            this.pendingJob = new L(this.scope, true, this.action, this);
        }
    }

    @Override
    public final void b() {
        L existingJob = this.pendingJob;
        // An L whose b flag is false is dropped here and rebuilt with false below; one whose flag
        // is true is reused.
        if (existingJob != null && !existingJob.b) {
            existingJob.d();
            this.pendingJob = null;
        }
        if (this.pendingJob == null) {
            this.pendingJob = new L(this.scope, false, this.action, this);
        }
        L activeJob = this.pendingJob;
        if (activeJob != null) {
            ((x4.g_2) activeJob.c).m(null);
        }
        L currentJob = this.pendingJob;
        if (currentJob != null) {
            currentJob.b = false;
        }
    }

    @Override
    public final void a() {
        L job = this.pendingJob;
        if (job != null) {
            job.d();
        }
        L job2 = this.pendingJob;
        if (job2 != null) {
            job2.b = false;
        }
    }

    public BackCallbackController(boolean enabled) {
        super(enabled);
    }
}
