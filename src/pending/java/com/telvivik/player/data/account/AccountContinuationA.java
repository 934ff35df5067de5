/*
 * Suspension frame for AccountCache.checkAccount that keeps its progress in label and two spill
 * slots between suspensions.
 */
package com.telvivik.player.data.account;

import app.lambda.ContinuationImpl;

public final class AccountContinuationA extends ContinuationImpl {
    Object spill0;
    Object spill1;
    int label;
    Object result;
    final AccountCache cache;

    public AccountContinuationA(AccountCache cache, ContinuationImpl continuation) {
        super(continuation);
        this.cache = cache;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The top bit of label marks a resume, and checkAccount is then re-entered with this
        // frame.
        this.label |= Integer.MIN_VALUE;
        return cache.checkAccount(null, this);
    }
}
