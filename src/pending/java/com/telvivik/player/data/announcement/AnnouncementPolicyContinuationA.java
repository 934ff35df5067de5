/*
 * Suspension frame for AnnouncementRepository.loadActiveAnnouncements, with a long and an object
 * spill slot. Resuming records the result, sets the top bit of label and re-enters the method with
 * false and this frame.
 */
package com.telvivik.player.data.announcement;

import app.lambda.ContinuationImpl;

public final class AnnouncementPolicyContinuationA extends ContinuationImpl {
    long spillLong0;
    Object spill0;
    int label;
    Object result;
    final AnnouncementRepository repository;

    public AnnouncementPolicyContinuationA(AnnouncementRepository repository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return repository.loadActiveAnnouncements(false, this);
    }
}
