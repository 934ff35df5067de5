/*
 * Wraps a SourceFlow so that each collection sends its values through a new
 * MetadataFilterCollectorContinuation built around the downstream collector. A fresh one is made
 * on every collect call, which keeps separate collections apart.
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
 * {@link MetadataFilterCollectorContinuation}.
 */
public final class WrappedCollectFlow implements Flow {

    final Flow upstream;

    public WrappedCollectFlow(SourceFlow upstream) {
        this.upstream = upstream;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        Object outcome = upstream.collect(new MetadataFilterCollectorContinuation(collector), continuation);
        // COROUTINE_SUSPENDED goes back to the caller so it suspends; any other upstream result
        // ends collection and becomes Unit.
        if (outcome == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return outcome;
        }
        return Unit.INSTANCE;
    }
}
