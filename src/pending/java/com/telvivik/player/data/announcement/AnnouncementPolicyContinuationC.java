/*
 * Suspension frame for AnnouncementRepository.getAnnouncementsWithState that keeps a boolean and
 * five object slots across suspensions.
 */
package com.telvivik.player.data.announcement;

import app.lambda.ContinuationImpl;

public final class AnnouncementPolicyContinuationC extends ContinuationImpl {
    boolean spillBool0;
    Object spill0;
    Object spill1;
    Object spill2;
    Object spill3;
    Object spill4;
    int label;
    Object result;
    final AnnouncementRepository repository;

    public AnnouncementPolicyContinuationC(AnnouncementRepository repository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the top bit of label to mark the resume, then re-enters the method with two false
        // flags and this frame.
        this.label |= Integer.MIN_VALUE;
        return repository.getAnnouncementsWithState(false, false, this);
    }
}
