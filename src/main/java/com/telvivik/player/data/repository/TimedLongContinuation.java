/*
 * Holds the resume state of PlaylistRepository.deletePlaylist; invokeSuspend records the resumed
 * value, marks label, and calls deletePlaylist again with this object.
 */
package com.telvivik.player.data.repository;

/**
 * Continuation of the suspending {@code PlaylistRepository.deletePlaylist}.
 */
public final class TimedLongContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    int label;
    Object result, savedA, savedB;
    /**
     * A primitive field, so a stored long needs no boxing.
     */
    long playlistId;

    /** Outer repository the continuation object was constructed from. */
    final PlaylistRepository owner;

    public TimedLongContinuation(PlaylistRepository owner, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets only the sign bit, so a label of 1 becomes -2147483647.
        this.label |= Integer.MIN_VALUE;
        return owner.deletePlaylist(0L, this);
    }
}
