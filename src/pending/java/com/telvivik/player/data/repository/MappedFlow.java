/*
 * Wraps a SourceFlow so that each collection sends its values through a new MappedValueCollector
 * built around the downstream collector.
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
 * {@link MappedValueCollector}.
 */
public final class MappedFlow implements Flow {

    final Flow upstream;

    public MappedFlow(SourceFlow upstream) {
        this.upstream = upstream;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        // The upstream drives collection with the caller's continuation. Its result is either
        // COROUTINE_SUSPENDED, which is passed back as is, or anything else, which is replaced by
        // Unit.
        Object outcome = upstream.collect(new MappedValueCollector(collector), continuation);
        if (outcome == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return outcome;
        }
        return Unit.INSTANCE;
    }
}
