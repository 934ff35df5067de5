/*
 * Keeps the state of HideRepository.updateChannelEdit across a suspension in a long, four
 * references, label and result.
 */
package com.telvivik.player.data.hide;

public final class HideDataResumeU extends c4.c_2 {
    long longA;
    Object refA;
    Object refB;
    Object refC;
    Object refD;
    int label;
    /* synthetic */ Object result;
    final /* synthetic */ HideRepository repository;

    public HideDataResumeU(HideRepository hideRepository, c4.c_2 continuation) {
        super(continuation);
        this.repository = hideRepository;
    }

    @Override
    public final Object t(Object obj) {
        this.result = obj;
        // Sets label's sign bit and re-enters updateChannelEdit with 0 and three nulls plus this
        // same object.
        this.label |= Integer.MIN_VALUE;
        return this.repository.updateChannelEdit(0L, null, null, null, this);
    }
}
