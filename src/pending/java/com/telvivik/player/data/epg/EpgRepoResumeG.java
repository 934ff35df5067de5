/*
 * Keeps label and result for EpgSourceManager.saveSources across a suspension; no other values are
 * stored.
 */
package com.telvivik.player.data.epg;

public final class EpgRepoResumeG extends c4.c_2 {
    int label;
    /* synthetic */ Object result;
    final /* synthetic */ EpgSourceManager sourceManager;

    public EpgRepoResumeG(EpgSourceManager epgSourceManager, c4.c_2 continuation) {
        super(continuation);
        this.sourceManager = epgSourceManager;
    }

    @Override
    public final Object t(Object obj) {
        this.result = obj;
        // Sets label's sign bit and re-enters saveSources with a null first argument and this same
        // object.
        this.label |= Integer.MIN_VALUE;
        return this.sourceManager.saveSources(null, this);
    }
}
