/*
 * Keeps the state of EpgRefreshWorker.doWork across a suspension in refA to refD, label and
 * result.
 */
package com.telvivik.player.data.epg;

public final class EpgRefreshResumeN extends c4.c_2 {
    Object refA;
    Object refB;
    Object refC;
    Object refD;
    int label;
    /* synthetic */ Object result;
    final /* synthetic */ EpgRefreshWorker worker;

    public EpgRefreshResumeN(EpgRefreshWorker epgRefreshWorker, c4.c_2 continuation) {
        super(continuation);
        this.worker = epgRefreshWorker;
    }

    @Override
    public final Object t(Object obj) {
        this.result = obj;
        // Sets label's sign bit and re-enters doWork with this same object, so the stored fields
        // carry over between calls.
        this.label |= Integer.MIN_VALUE;
        return this.worker.doWork(this);
    }
}
