/*
 * Keeps the state of EpgSourceManager.fetchSources across a suspension in one saved reference,
 * label and result.
 */
package com.telvivik.player.data.epg;

public final class EpgRepoResumeE extends c4.c_2 {
    Object refA;
    int label;
    /* synthetic */ Object result;
    final /* synthetic */ EpgSourceManager sourceManager;

    public EpgRepoResumeE(EpgSourceManager epgSourceManager, c4.c_2 continuation) {
        super(continuation);
        this.sourceManager = epgSourceManager;
    }

    @Override
    public final Object t(Object obj) {
        this.result = obj;
        // Sets label's sign bit and re-enters fetchSources with this same object, so the saved
        // reference carries over.
        this.label |= Integer.MIN_VALUE;
        return this.sourceManager.fetchSources(this);
    }
}
