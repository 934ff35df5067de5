/*
 * Keeps the state of HideRepository.applyNameRules across a suspension in a long, three
 * references, a flag, label and result.
 */
package com.telvivik.player.data.hide;

public final class HideDataResumeE extends c4.c_2 {
    long longA;
    Object refA;
    Object refB;
    Object refC;
    boolean flagA;
    int label;
    /* synthetic */ Object result;
    final /* synthetic */ HideRepository repository;

    public HideDataResumeE(HideRepository hideRepository, c4.c_2 continuation) {
        super(continuation);
        this.repository = hideRepository;
    }

    @Override
    public final Object t(Object obj) {
        this.result = obj;
        // Sets label's sign bit and re-enters applyNameRules with 0, null, null and false plus
        // this same object.
        this.label |= Integer.MIN_VALUE;
        return this.repository.applyNameRules(0L, null, null, false, this);
    }
}
