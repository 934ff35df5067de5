/*
 * Clamps the int stored in a CatchupState so it never points past the last index of a list, as a
 * one-shot coroutine body.
 */
package app.download.ui;

import app.channels.ResultKt;
import app.lambda.SuspendLambda;

import continuations.Continuation;

import functions.Function2;

import runtime.CatchupState;

import util.Unit;

import collections.CollectionFactory;

import coroutines.CoroutineScope;

import java.util.List;

public final class TrimListCoroutine extends SuspendLambda implements Function2 {
    public final List items;
    public final CatchupState controller;

    public TrimListCoroutine(List list, CatchupState CatchupState, Continuation continuation) {
        super(2, continuation);
        this.items = list;
        this.controller = CatchupState;
    }

    @Override
    public final Object invoke(Object scopeArg, Object completion) {
        return ((TrimListCoroutine) create((Continuation) completion, (CoroutineScope) scopeArg)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Continuation continuation, Object scope) {
        // The scope is not kept; only the list and the state carry over to the new copy.
        return new TrimListCoroutine(this.items, this.controller, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        int count = DownloadComponentsKt.DEFAULT_INDEX;
        CatchupState CatchupState = this.controller;
        List list = this.items;
        // keep the stored index within the list's last index
        if (CatchupState.getIntValue() > CollectionFactory.lastIndex(list)) {
            // A negative last index falls back to 0; e.g. value 5 with last index 2 becomes 2, and
            // value 1 with last index -1 becomes 0.
            int size = CollectionFactory.lastIndex(list);
            CatchupState.setIntValue(size >= 0 ? size : 0);
        }
        return Unit.INSTANCE;
    }
}
