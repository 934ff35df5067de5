/*
 * Suspension frame for AnnouncementManager.markSeen. Resuming saves the result, sets the top bit
 * of label and re-enters markSeen with this frame.
 */
package com.telvivik.player.data.announcement;

import app.lambda.ContinuationImpl;

import intrinsics.CoroutineSingletons;

import util.Result;

public final class AnnouncementContinuationA extends ContinuationImpl {
    int label;
    Object result;
    final AnnouncementManager manager;

    public AnnouncementContinuationA(AnnouncementManager manager, ContinuationImpl continuation) {
        super(continuation);
        this.manager = manager;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        Object outcome = this.manager.markSeen(null, this);
        // A result that is ready at once is boxed in Result, while the suspension marker is
        // returned as it is.
        return outcome == CoroutineSingletons.COROUTINE_SUSPENDED ? outcome : new Result(outcome);
    }
}
