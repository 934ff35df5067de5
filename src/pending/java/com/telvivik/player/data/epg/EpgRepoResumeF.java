/*
 * Keeps the state of EpgSourceManager.readCachedSources across a suspension in two saved
 * references, label and result.
 */
package com.telvivik.player.data.epg;

public final class EpgRepoResumeF extends c4.c_2 {
    Object refA;
    Object refB;
    int label;
    /* synthetic */ Object result;
    final /* synthetic */ EpgSourceManager sourceManager;

    public EpgRepoResumeF(EpgSourceManager epgSourceManager, c4.c_2 continuation) {
        super(continuation);
        this.sourceManager = epgSourceManager;
    }

    @Override
    public final Object t(Object obj) {
        this.result = obj;
        // Sets label's sign bit and re-enters readCachedSources with this same object, so both
        // saved references carry over.
        this.label |= Integer.MIN_VALUE;
        return this.sourceManager.readCachedSources(this);
    }
}
