/*
 * Suspension frame for AnnouncementManager.showNext with two spill slots. Resuming records the
 * result, sets the top bit of label and calls showNext again with this frame.
 */
package com.telvivik.player.data.announcement;

import app.lambda.ContinuationImpl;

public final class AnnouncementContinuationB extends ContinuationImpl {
    Object spill0;
    Object spill1;
    int label;
    Object result;
    final AnnouncementManager manager;

    public AnnouncementContinuationB(AnnouncementManager manager, ContinuationImpl continuation) {
        super(continuation);
        this.manager = manager;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return manager.showNext(this);
    }
}
