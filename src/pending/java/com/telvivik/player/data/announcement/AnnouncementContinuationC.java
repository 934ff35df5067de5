/*
 * Suspension frame for AnnouncementManager.submitAnswer. On resume it keeps the result, sets the
 * top bit of label and re-enters submitAnswer with this frame as its continuation.
 */
package com.telvivik.player.data.announcement;

import app.lambda.ContinuationImpl;

public final class AnnouncementContinuationC extends ContinuationImpl {
    int label;
    Object result;
    final AnnouncementManager manager;

    public AnnouncementContinuationC(AnnouncementManager manager, ContinuationImpl continuation) {
        super(continuation);
        this.manager = manager;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.manager.submitAnswer(null, this);
    }
}
