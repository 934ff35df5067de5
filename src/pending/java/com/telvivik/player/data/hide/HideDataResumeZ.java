/*
 * Keeps the state of HideRepository.clearRules across a suspension in a long, one reference, label
 * and result.
 */
package com.telvivik.player.data.hide;

public final class HideDataResumeZ extends c4.c_2 {
    long longA;
    Object refA;
    int label;
    /* synthetic */ Object result;
    final /* synthetic */ HideRepository repository;

    public HideDataResumeZ(HideRepository hideRepository, c4.c_2 continuation) {
        super(continuation);
        this.repository = hideRepository;
    }

    @Override
    public final Object t(Object obj) {
        this.result = obj;
        // Sets label's sign bit and re-enters clearRules with 0 and this same object.
        this.label |= Integer.MIN_VALUE;
        return this.repository.clearRules(0L, this);
    }
}
