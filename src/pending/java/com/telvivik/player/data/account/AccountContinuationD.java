/*
 * Suspension frame for AccountCache.getStatus that holds only its label and latest result.
 * Resuming sets the top bit of label and re-enters getStatus with this frame.
 */
package com.telvivik.player.data.account;

import app.lambda.ContinuationImpl;

public final class AccountContinuationD extends ContinuationImpl {
    int label;
    Object result;
    final AccountCache repository;

    public AccountContinuationD(AccountCache repository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return repository.getStatus(0L, this);
    }
}
