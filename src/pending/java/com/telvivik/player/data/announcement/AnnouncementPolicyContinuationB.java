/*
 * Suspension frame for AnnouncementRepository.sync with one spill slot. Resuming stores the
 * result, sets the top bit of label and re-enters sync with this frame.
 */
package com.telvivik.player.data.announcement;

import app.lambda.ContinuationImpl;

public final class AnnouncementPolicyContinuationB extends ContinuationImpl {
    Object spill0;
    int label;
    Object result;
    final AnnouncementRepository repository;

    public AnnouncementPolicyContinuationB(AnnouncementRepository repository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.repository.sync(this);
    }
}
