/*
 * Suspension frame for AccountCache.fetchStatus, with two long and three object spill slots for
 * values kept across suspensions.
 */
package com.telvivik.player.data.account;

import app.lambda.ContinuationImpl;

public final class AccountContinuationC extends ContinuationImpl {
    long spillLong0;
    long spillLong1;
    Object spill0;
    Object spill1;
    Object spill2;
    int label;
    Object result;
    final AccountCache cache;

    public AccountContinuationC(AccountCache cache, ContinuationImpl continuation) {
        super(continuation);
        this.cache = cache;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        // Re-enters fetchStatus with this frame, after setting the top bit of label to flag the
        // resume.
        return cache.fetchStatus(0L, this);
    }
}
