package com.telvivik.player.data.hide;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * Flow that hands every value of its source through a {@link HideCountMapper}
 * to the downstream collector.
 */
public final class HideFlowMapper implements Flow {

    final Flow source;

    public HideFlowMapper(Flow source) {
        this.source = source;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        // Each collection wraps the downstream collector in a fresh HideCountMapper, so concurrent
        // collectors share no state.
        Object outcome = source.collect(new HideCountMapper(collector), continuation);
        // A suspended marker must be passed up unchanged so the caller suspends too; only on
        // completion does the call return Unit.
        if (outcome == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return outcome;
        }
        return Unit.INSTANCE;
    }

}
