/*
 * Suspension frame for AccountCache.refresh that keeps its progress in label and three spill
 * slots.
 */
package com.telvivik.player.data.account;

import app.lambda.ContinuationImpl;

public final class AccountContinuationB extends ContinuationImpl {
    Object spill0;
    Object spill1;
    Object spill2;
    int label;
    Object result;
    final AccountCache cache;

    public AccountContinuationB(AccountCache cache, ContinuationImpl continuation) {
        super(continuation);
        this.cache = cache;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The top bit of label marks a resume before refresh is re-entered with this frame.
        this.label |= Integer.MIN_VALUE;
        return this.cache.refresh(null, this);
    }
}
