/*
 * Keeps the state of HideRepository.refreshPlaylist across a suspension in a long, two references,
 * label and result.
 */
package com.telvivik.player.data.hide;

public final class HideDataResumeX extends c4.c_2 {
    long longA;
    Object refA;
    Object refB;
    int label;
    /* synthetic */ Object result;
    final /* synthetic */ HideRepository repository;

    public HideDataResumeX(HideRepository hideRepository, c4.c_2 continuation) {
        super(continuation);
        this.repository = hideRepository;
    }

    @Override
    public final Object t(Object obj) {
        this.result = obj;
        // Sets label's sign bit and re-enters refreshPlaylist with 0 and this same object.
        this.label |= Integer.MIN_VALUE;
        return this.repository.refreshPlaylist(0L, this);
    }
}
