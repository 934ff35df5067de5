/*
 * Keeps the state of HideRepository.addChannel across a suspension in a long, three references,
 * label and result.
 */
package com.telvivik.player.data.hide;

public final class HideDataResumeY extends c4.c_2 {
    long longA;
    Object refA;
    Object refB;
    Object refC;
    int label;
    /* synthetic */ Object result;
    final /* synthetic */ HideRepository repository;

    public HideDataResumeY(HideRepository hideRepository, c4.c_2 continuation) {
        super(continuation);
        this.repository = hideRepository;
    }

    @Override
    public final Object t(Object obj) {
        this.result = obj;
        // Sets label's sign bit and re-enters addChannel with 0, null and null plus this same
        // object.
        this.label |= Integer.MIN_VALUE;
        return this.repository.addChannel(0L, null, null, this);
    }
}
