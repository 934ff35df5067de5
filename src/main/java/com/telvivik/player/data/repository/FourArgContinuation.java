/*
 * Holds the resume state of EpisodeRepository.loadEpisodes: invokeSuspend stores the value it was
 * resumed with, sets the sign bit of label, and calls loadEpisodes again with this object as its
 * continuation.
 */
package com.telvivik.player.data.repository;

/**
 * Continuation of the suspending {@code EpisodeRepository.loadEpisodes}.
 */
public final class FourArgContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    int label;
    Object result, savedA, savedB, savedC, savedD;

    /** Outer repository the continuation object was constructed from. */
    final EpisodeRepository owner;

    public FourArgContinuation(EpisodeRepository owner, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Only bit 31 is set and the low bits are kept, so a label of 2 becomes -2147483646.
        this.label |= Integer.MIN_VALUE;
        return owner.loadEpisodes(null, false, this);
    }
}
