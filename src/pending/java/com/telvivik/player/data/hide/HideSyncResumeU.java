/*
 * Keeps the state of HiddenChannelRepository.withLock across a suspension in two references, label
 * and result.
 */
package com.telvivik.player.data.hide;

public final class HideSyncResumeU extends c4.c_2 {
    Object refA;
    Object refB;
    int label;
    /* synthetic */ Object result;
    final /* synthetic */ HiddenChannelRepository repository;

    public HideSyncResumeU(HiddenChannelRepository hiddenChannelRepository, a4.d_2 continuation) {
        super(continuation);
        this.repository = hiddenChannelRepository;
    }

    @Override
    public final Object t(Object obj) {
        this.result = obj;
        // Sets label's sign bit and re-enters withLock with null and this same object, so both
        // saved references carry over.
        this.label |= Integer.MIN_VALUE;
        return this.repository.withLock(null, this);
    }
}
