/*
 * Wraps a SourceFlow so that each collection sends its values through a new
 * PlaylistEntityFlowMapper built around the downstream collector. A mapper is made on every
 * collect call, so separate collections share no mapper state.
 */
package com.telvivik.player.data.repository;

import flows.SourceFlow;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * {@link Flow} that re-emits the upstream values through a
 * {@link PlaylistEntityFlowMapper}.
 */
public final class ConvertedFlow implements Flow {

    final Flow upstream;

    /**
     * Accepts only a SourceFlow, which is kept in a field typed as Flow.
     */
    public ConvertedFlow(SourceFlow upstream) {
        this.upstream = upstream;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        Object outcome = upstream.collect(new PlaylistEntityFlowMapper(collector), continuation);
        if (outcome == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return outcome;
        }
        return Unit.INSTANCE;
    }
}
