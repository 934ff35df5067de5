package com.telvivik.player.data.repository;

/**
 * Continuation of the suspending {@code PlaylistRepository.findPlaylist}.
 */
public final class TimedSingleContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    int label;
    Object result;

    /** Outer repository the continuation object was constructed from. */
    final PlaylistRepository owner;

    public TimedSingleContinuation(PlaylistRepository owner, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        // Resumes findPlaylist; the zero argument is a placeholder.
        return owner.findPlaylist(0L, this);
    }
}
